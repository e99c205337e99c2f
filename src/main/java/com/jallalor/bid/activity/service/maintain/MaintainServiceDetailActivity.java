/*
 * Shows a shop's maintenance projects as a list the user can pick from, with running totals and a
 * button that leads to order confirmation. initView reads the request values from the intent,
 * builds the views and fills the list from a cached response before it starts a refresh. That
 * refresh fetches the same response from the network. Each response with data goes through
 * updateMainCareRecord, which rebuilds the shared listResult and then recomputes the totals in
 * initPayMoney. The activity registers with EventBus in initView and unregisters in onDestroy, and
 * it closes itself when a "bidQuoteOrderDetail" event arrives.
 */
package com.jallalor.bid.activity.service.maintain;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.repair.view.RepairOrderConfirmActivity;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.adapter.maintain.MainTainServiceDetailAdapter;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.utils.AnimationUtils;
import com.jallalor.bid.view.ToastView;
import com.jallalor.cly.cache.CacheUtils;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.maintain.detail.MaintianProjectDetail;
import com.jallalor.cly.sdk.bean.maintain.detail.MaintianShopsDetailParent;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 保养服务详情、选择项目
 */
public class MaintainServiceDetailActivity extends BaseWashActivity implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
    private View view;
    private PullToRefreshLayout prlRefresh;
    private ListView mListView;
    private TextView tvTitleMSD, tvSchemeMSD, tvTotalProjectMSD, tvSaleValueMSD, tvPriceMSD;
    private Button bnPayMSD;
    private MainTainServiceDetailAdapter mMainTainServiceDetailAdapter;
    /**
     * This list object is handed to the adapter in initView, and updateMainCareRecord clears and
     * refills this same instance, so assigning a new list here would leave the adapter showing
     * stale rows.
     */
    private List<MaintianProjectDetail> listResult = null;
    /**
     * These values are read from intent extras in initView and sent unchanged with every detail
     * request; shopsId and schemeNumber are also passed on when paying.
     */
    private String shopsId;
    private String schemeNumber;
    private String mileage;
    private String buytime;
    private String vehicleVin;
    /**
     * Holds the last response that had non-null data; responses without data never overwrite it.
     */
    private MaintianShopsDetailParent maintianShopsDetailParentResult;
    private VehicleListBean vehicleListBean;


    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        view = LayoutInflater.from(context).inflate(R.layout.activity_maintain_service_detail, null);
        setContentView(view);
        EventBus.getDefault().register(this);
        // getExtras() returns null when the intent carries no extras, so starting this screen
        // without them throws here.
        shopsId = getIntent().getExtras().getString("shopsid");
        schemeNumber = getIntent().getExtras().getString("schemeNumber");
        mileage = getIntent().getExtras().getString("mileage");
        buytime = getIntent().getExtras().getString("buytime");
        vehicleVin = getIntent().getExtras().getString("vehicleVin");
        vehicleListBean = (VehicleListBean) getIntent().getExtras().getSerializable("vehicleListBean");
        // Must run before the cache load and the refresh, because both write to views and
        // prlRefresh that are only looked up inside initView().
        initView();
        initDataCurrentMaintian();
        // The cached response is shown first, so the screen has content before the network answer
        // replaces it.
        prlRefresh.refresh();
    }

    private void initView() {
        // Created before the adapter so that both share the one list.
        listResult = new ArrayList<>();
        prlRefresh = (PullToRefreshLayout) findViewById(R.id.prlRefresh);
        tvTitleMSD = (TextView) findViewById(R.id.tvTitleMSD);
        tvTitleMSD.setText("保养服务");
        // Only pull-down refresh is used, which is why onLoadMore below is empty.
        prlRefresh.setPullUpMore(false);
        prlRefresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Always passes refresh as true, so a successful response with data is applied.
                getMaintainServiceShopsDetail(shopsId, schemeNumber, mileage, buytime, true);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });

        tvTotalProjectMSD = (TextView) findViewById(R.id.tvTotalProjectMSD);
        tvSaleValueMSD = (TextView) findViewById(R.id.tvSaleValueMSD);
        tvPriceMSD = (TextView) findViewById(R.id.tvPriceMSD);
        bnPayMSD = (Button) findViewById(R.id.bnPayMSD);
        mListView = (ListView) findViewById(R.id.pullRefreshMainTainService);
        mListView.setOnScrollListener(this);
        View headView = LayoutInflater.from(context).inflate(R.layout.headview_shops_maintain_service_detail, null);
        tvSchemeMSD = (TextView) headView.findViewById(R.id.tvSchemeMSD);
        // The header takes position 0, which shifts every project row down by one in onItemClick.
        mListView.addHeaderView(headView, null, true);

        // The adapter gets the same three total views that initPayMoney writes.
        mMainTainServiceDetailAdapter = new MainTainServiceDetailAdapter(context, listResult, tvTotalProjectMSD, tvPriceMSD, tvSaleValueMSD);
        mListView.setAdapter(mMainTainServiceDetailAdapter);
    }

    private void updateMainCareRecord(MaintianShopsDetailParent maintianShopsDetailParentResult) {
        // A null response, or one without data, leaves the list untouched, but the totals below
        // are still recomputed from the current list.
        if (maintianShopsDetailParentResult != null && maintianShopsDetailParentResult.getData() != null) {
            this.maintianShopsDetailParentResult = maintianShopsDetailParentResult;
            if (maintianShopsDetailParentResult.getData().getSelectedItems() != null) {
                // The scheme text shows how many items came back selected; with no selected-items
                // list it shows 0.
                tvSchemeMSD.setText(getString(R.string.maintain_service_detail_scheme2) + this.maintianShopsDetailParentResult.getData().getSelectedItems().size() + getString(R.string.maintain_service_detail_scheme3));
            } else {
                tvSchemeMSD.setText(getString(R.string.maintain_service_detail_scheme2) + "" + "0" + getString(R.string.maintain_service_detail_scheme3));
            }

            // The list is rebuilt from scratch: selected items first, then unselected ones, so
            // duplicate rows cannot pile up across refreshes.
            listResult.clear();
            if (this.maintianShopsDetailParentResult.getData().getSelectedItems() != null && this.maintianShopsDetailParentResult.getData().getSelectedItems().size() != 0) {
                for (int i = 0; i < this.maintianShopsDetailParentResult.getData().getSelectedItems().size(); i++) {
                    MaintianProjectDetail projectSelectResult = this.maintianShopsDetailParentResult.getData().getSelectedItems().get(i);
                    // Items from the selected group start checked and expanded, which feeds both
                    // the totals and the detail rows.
                    projectSelectResult.setSelect(true);
                    projectSelectResult.setExpand(true);/**默认展开详情*/
                    listResult.add(projectSelectResult);
                }
            }
            if (this.maintianShopsDetailParentResult.getData() != null && this.maintianShopsDetailParentResult.getData().getUnselectedItems() != null && this.maintianShopsDetailParentResult.getData().getUnselectedItems().size() != 0) {
                for (int i = 0; i < this.maintianShopsDetailParentResult.getData().getUnselectedItems().size(); i++) {
                    MaintianProjectDetail projectDeselectResult = this.maintianShopsDetailParentResult.getData().getUnselectedItems().get(i);
                    // Items from the unselected group start unchecked and collapsed.
                    projectDeselectResult.setSelect(false);
                    projectDeselectResult.setExpand(false);
                    listResult.add(projectDeselectResult);
                }
            }
            if (mMainTainServiceDetailAdapter != null) {
                // Called only after listResult holds the new items, and before the redraw.
                mMainTainServiceDetailAdapter.configCheckMap();
                mMainTainServiceDetailAdapter.notifyDataSetChanged();
            }

        }
        // Runs even when nothing was applied, so the totals always match listResult.
        initPayMoney();

    }


    private void initDataCurrentMaintian() {
        CacheUtils<MaintianShopsDetailParent> cacheUtils = CacheUtils.getInstance();
        // The cache entry is keyed by this class's name; a missing entry gives null, which
        // updateMainCareRecord ignores apart from refreshing the totals.
        MaintianShopsDetailParent maintianShopsDetailParent = cacheUtils.readGson(getContext(), MaintainServiceDetailActivity.class.getName(), MaintianShopsDetailParent.class);
        updateMainCareRecord(maintianShopsDetailParent);
    }

    public void getMaintainServiceShopsDetail(String shopsId, String schemeNumber, String mileage, String buytime, final boolean refresh) {
        // The request runs on the IO scheduler and its callbacks on the main thread, since they
        // touch views.
        getModel().getMaintainServiceShopsDetail(shopsId, schemeNumber, mileage, buytime).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<MaintianShopsDetailParent>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An error ends the refresh with code 1; success uses 0 below.
                        prlRefresh.refreshFinish(1);
                    }

                    @Override
                    public void onNext(MaintianShopsDetailParent model) {
                        super.onNext(model);
                        prlRefresh.refreshFinish(0);
                        // Only result "10000" changes the screen; any other result just ends the
                        // refresh.
                        if ("10000".equals(model.getResult())) {
                            if (refresh) {
                                if (model.getData() != null) {
                                    updateMainCareRecord(model);
                                } else {
                                    if (mMainTainServiceDetailAdapter != null) {
                                        mMainTainServiceDetailAdapter.notifyDataSetChanged();

                                    }

                                }

                            }

                        }

                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setListener() {
        // Clicks are routed to onClick below.
        bnPayMSD.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
        findViewById(R.id.ivBackMSD).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bnPayMSD:
                // Blocks ordering when nothing is chosen and shows a toast instead.
                if(mMainTainServiceDetailAdapter==null||mMainTainServiceDetailAdapter.getChooseData()==0){
                    ToastView.setToast(context, getString(R.string.toast_choose_project));
                    return;
                }
                // Passes the adapter's chosen project id together with the shop, scheme, VIN and
                // vehicle to the confirmation screen.
                RepairOrderConfirmActivity.launch(activity, ServiceModule.SERVICE_3004.getServiceModule(), shopsId, schemeNumber, mMainTainServiceDetailAdapter.getProjectId(),vehicleVin,vehicleListBean);
                break;
            case R.id.ivBackMSD:
                onBackPressed();
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The header view has no ViewHolder tag, so taps on it are ignored here.
        if (view.getTag() instanceof MainTainServiceDetailAdapter.ViewHolder) {
            MainTainServiceDetailAdapter.ViewHolder holder = (MainTainServiceDetailAdapter.ViewHolder) view.getTag();
            List<MaintianProjectDetail> listData = mMainTainServiceDetailAdapter.getListData();
            // position 0 is the list header
            if (listData.get(position - 1).isExpand()) {
                // Tapping the first project row gives position 1, which maps to index 0. The
                // expanded flag is written to the item itself as well as to the view.
                mMainTainServiceDetailAdapter.getListData().get(position - 1).setExpand(false);
                holder.rlDetailProjectMSD.setAnimation(AnimationUtils.moveToViewLocation());
                holder.rlDetailProjectMSD.setVisibility(View.GONE);
            } else {
                // Expanding shows the detail area with a different animation from collapsing.
                holder.rlDetailProjectMSD.setAnimation(AnimationUtils.moveToViewBottom());
                holder.rlDetailProjectMSD.setVisibility(View.VISIBLE);
                mMainTainServiceDetailAdapter.getListData().get(position - 1).setExpand(true);
            }
        }
    }

    /**
     * Required by OnScrollListener; scrolling needs no handling here.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }


    /**
     * Counts the selected items and sums their prices and discounts for the three total views. For
     * example, a selected item with total price "80" and original price "100" adds 1 to the count,
     * 80 to the price and 20 to the discount. A second selected item at "50" from "50" gives a
     * count of 2, a price of 130 and a discount of 20. Double.parseDouble throws on null or
     * non-numeric prices.
     */
    private void initPayMoney() {
        int chooseData = 0;
        double price = 0.00;
        double discount = 0.00;
        if (listResult != null && listResult.size() > 0) {
            for (MaintianProjectDetail projectDetail : listResult) {
                if (projectDetail.isSelect()) {
                    chooseData++;
                    price = price + Double.parseDouble(projectDetail.getTotalPrice());
                    // Discount is the original price minus the charged price for each selected
                    // item.
                    discount = discount + Double.parseDouble(projectDetail.getTotalOriginalPrice()) - Double.parseDouble(projectDetail.getTotalPrice());
                }
            }
        }
        tvTotalProjectMSD.setText(context.getString(R.string.maintain_service_detail_info_1) + chooseData + context.getString(R.string.maintain_service_detail_info_2));
        // Price and discount are prefixed with the currency unit string and formatted by
        // DateNow.bumberDouble2.
        tvPriceMSD.setText(context.getString(R.string.unit_money_eng) + DateNow.bumberDouble2(price));
        tvSaleValueMSD.setText(context.getString(R.string.unit_money_eng) + DateNow.bumberDouble2(discount));
    }

    @Override
    public void onEventMainThread(EvenTag evenTag) {
        super.onEventMainThread(evenTag);
        if (evenTag!=null) {
            if ("bidQuoteOrderDetail".equals(evenTag.getTag())) {
                finish();
            }
        }
    }

}
