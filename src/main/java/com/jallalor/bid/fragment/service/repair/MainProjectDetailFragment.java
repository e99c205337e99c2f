/*
 * Shows the price breakdown of one technician offer. It reads a GoldTechnicianModel from the
 * "detailproject" extra of the host activity's intent and puts its prices and repair description
 * into a list header. The offer's main projects are listed below that header through
 * MainProjectAdapter. The public initView(inflater, container) must fill goldTechnicianModel and
 * list before it calls the private initView(View), which reads both.
 */
package com.jallalor.bid.fragment.service.repair;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.adapter.service.MainProjectAdapter;
import com.jallalor.bid.base.BaseFragment;
import com.jallalor.cly.sdk.bean.tech.GoldTechnicianModel;
import com.jallalor.cly.sdk.bean.tech.MainProject;

import java.util.List;

public class MainProjectDetailFragment extends BaseFragment {
    private TextView tvProjectNameValueD, tvRealPriceValueD, tvHeadViewDesD;
    private ListView listView_every;
    private MainProjectAdapter mMainProjectAdapter;
    private List<MainProject> list;
    GoldTechnicianModel goldTechnicianModel;


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_detail_bidding, null);

         // The extra must be present and hold a GoldTechnicianModel, or the cast or the bundle
         // lookup fails before any view is built.
         goldTechnicianModel = (GoldTechnicianModel) getActivity().getIntent().getExtras().get("detailproject");
        list = goldTechnicianModel.getListMainProject();
        initView(view);

        return view;
    }

    private void initView(View view) {

        setBFBack(R.drawable.back_new, view);
        setBFBackClickListener(view);

        setBFTitle(getResources().getString(R.string.title_detail_report_sprice),view);

        listView_every = view.findViewById(R.id.lvDetail);


        // The header is inflated without a parent and added before setAdapter, so it scrolls as
        // the first row of lvDetail.
        View headview = LayoutInflater.from(context).inflate(R.layout.headview_lv_detail_bidding, null);
        tvProjectNameValueD = (TextView) headview.findViewById(R.id.tvProjectNameValueD);
        tvRealPriceValueD = (TextView) headview.findViewById(R.id.tvRealPriceValueD);
        tvHeadViewDesD = (TextView) headview.findViewById(R.id.tvHeadViewDesD);

        listView_every.setFooterDividersEnabled(true);

        // 获取discount_type 设置到页面中
        if(goldTechnicianModel.getDiscount_type()!=null){
           // Discount type "0" shows the current price in the first field. Any other type, or a
           // null type, shows the original price there. A null price leaves only the currency
           // unit, so a price of "120" shows the unit text followed by 120.
           if(goldTechnicianModel.getDiscount_type().equals("0")){
              tvProjectNameValueD.setText(context.getResources().getString(R.string.unit_money_en)
                              + (goldTechnicianModel.getPrice()!=null ? goldTechnicianModel.getPrice() : ""));
           }else{
              tvProjectNameValueD.setText(context.getResources().getString(R.string.unit_money_en)
                              + (goldTechnicianModel.getOriginal_price()!=null ? goldTechnicianModel.getOriginal_price() : ""));
           }
        }else{
            tvProjectNameValueD.setText(context.getResources().getString(R.string.unit_money_en)
                            + (goldTechnicianModel.getOriginal_price()!=null ? goldTechnicianModel.getOriginal_price() : ""));
        }
        // The second field always shows the current price, so for type "0" both header fields show
        // the same value.
        tvRealPriceValueD.setText(context.getResources().getString(R.string.unit_money_en) + (goldTechnicianModel.getPrice()!=null ? goldTechnicianModel.getPrice() : ""));
        tvHeadViewDesD.setText(goldTechnicianModel.getRepairs_item());
        listView_every.addHeaderView(headview);

        mMainProjectAdapter = new MainProjectAdapter(context, list);

        listView_every.setAdapter(mMainProjectAdapter);


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Only the back container's id finishes the host activity; every click is first passed
            // to the base class handler.
            case R.id.linearBack:

                getActivity().finish();
                break;


        }
    }

    /**
     * Left empty because all data is read and bound inside initView.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {

    }
}
