/*
 * Lists the technicians of one shop. launch passes a BusinessInfo as a serializable extra, and
 * onGetBundle swaps the technician list for the one that object carries. initUI gives that list to
 * a TechnicianHomeListAdapter on techList. createPresenter returns null, so the screen's data
 * comes only from the intent extra. Tapping a row opens GoldTechDetailActivity for that
 * technician's id.
 */
package com.jallalor.bid.activity.service.goldstore.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.technician.view.GoldTechDetailActivity;
import com.jallalor.bid.activity.service.technician.view.GoldTechnicianDetailFragment;
import com.jallalor.bid.adapter.technician.TechnicianHomeListAdapter;
import com.jallalor.cly.sdk.bean.tech.GoldTechnicianModel;
import com.jallalor.cly.sdk.bean.wash.BusinessInfo;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.core.base.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店技师
 */
public class GoldTechFromShopActivity extends BaseMVPActivity {
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.techList)
    ListView techList;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    private TechnicianHomeListAdapter mTechnicianHomeListAdapter;
    /**
     * Starts as an empty list so the adapter has one even when no BusinessInfo arrives;
     * onGetBundle may replace it with the object's own list.
     */
    private List<GoldTechnicianModel> mGoldTechnicianModelList = new ArrayList<>();

    public static void launch(Activity activity, BusinessInfo info) {
        Intent intent = new Intent(activity, GoldTechFromShopActivity.class);
        // This key must match the one read back in onGetBundle.
        intent.putExtra("businessInfo", info);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_tech_from_shop);
        // Binding must come before initUI, which uses the bound views mTvRight, mTvTitle and
        // techList.
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // Reads from getIntent() and ignores the bundle argument; without the extra, the empty
        // list is kept.
        BusinessInfo businessInfo = (BusinessInfo) getIntent().getSerializableExtra("businessInfo");
        if (businessInfo != null) {
            mGoldTechnicianModelList = businessInfo.getTechnicianInfos();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initUI() {
        mTvRight.setVisibility(View.INVISIBLE);
        mTvTitle.setText("门店技师");
        // The adapter gets whatever list the field holds at this moment, so replacing
        // mGoldTechnicianModelList later does not reach the adapter.
        mTechnicianHomeListAdapter = new TechnicianHomeListAdapter(this, mGoldTechnicianModelList);
        techList.setAdapter(mTechnicianHomeListAdapter);
        mTechnicianHomeListAdapter.setOnItemClickListener(mOnItemClickListener);
    }

    @OnClick({R.id.ivMaintainBack})
    public void itemClick(View view) {
        int i = view.getId();
        // Ids other than ivMaintainBack are ignored.
        if (i == R.id.ivMaintainBack) {
            onBackPressed();
        }
    }

    private TechnicianHomeListAdapter.OnItemClickListener mOnItemClickListener = new TechnicianHomeListAdapter.OnItemClickListener() {
        @Override
        public void onClick(GoldTechnicianModel goldTechnicianModel) {
            // A new fragment is built on every tap and handed to the detail screen together with
            // the technician id.
            GoldTechnicianDetailFragment fragment = new GoldTechnicianDetailFragment();
            GoldTechDetailActivity.launch(activity, fragment, goldTechnicianModel.getId());
        }
    };
}
