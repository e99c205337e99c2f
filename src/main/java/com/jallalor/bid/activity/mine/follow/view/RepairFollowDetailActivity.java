/*
 * Shows the repair tracking detail for one order: a header of vehicle, shop, service, price and
 * time fields above a RecyclerView of tracking records. launch passes the order number as an
 * Intent extra, which onGetBundle reads back. onCreate binds views, builds the header and adapter
 * in initUI, and then requests the first load in initData. Both refresh listeners call
 * repairFollowDetail, which sends the request through the presenter. getRepairFollowDetailResult
 * stores the response, fills the header through updateUi and refills listData before notifying the
 * adapter.
 */
package com.jallalor.bid.activity.mine.follow.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.follow.presenter.RepairFollowDetailPresenter;
import com.jallalor.bid.adapter.follow.RepairFollowDetailAdapter;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.cly.sdk.bean.follow.TrackUserDetailResponse;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * description ：维修跟踪明细
 */
public class RepairFollowDetailActivity extends BaseMVPActivity<RepairFollowDetailPresenter> implements RepairFollowDetailView {

    @BindView(R.id.pullRefreshMainTain)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    JbtRefreshLayout mRefreshLayout;
    @BindView(R.id.layoutSmartC)
    SmartLayout layoutSmartC;
    /**
     * Record rows shown under the header. The list is created in initUI and handed to the adapter,
     * then cleared and refilled on each successful response.
     */
    private List<TrackUserDetailResponse.DataBean.RecordsBean> listData;
    private String orderNum;

    private int serviceModule;
    private RepairFollowDetailAdapter repairFollowDetailAdapter;
    /**
     * Last successful response. It stays null until one arrives, so shopPhone and updateUi read it
     * behind null checks.
     */
    private TrackUserDetailResponse baseBean;
    //顶头UI
    private TextView tvItemCarPlateRFD, tvItemCarVehicleValueRFD, tvItemShopValueRFD, tvItemSericeValueRFD,
            tvItemEnterTimeValueRFD, tvItemGetCarTimeValueRFD, tvItemOrderTimeValueRFD, tvItemPriceValueRFD, tvItemConsumeTimeValueRFD;


    @Override
    protected RepairFollowDetailPresenter createPresenter() {
        return new RepairFollowDetailPresenter(this, lifecycleSubject);
    }

    /**
     * The extra key orderNum must match the key that onGetBundle reads.
     */
    public static void launch(Activity activity, String orderNum) {
        Intent intent = new Intent(activity, RepairFollowDetailActivity.class);
        intent.putExtra("orderNum", orderNum);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        orderNum = getIntent().getStringExtra("orderNum");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_follow_detail);
        initStatusBar(R.color.company_color);
        ButterKnife.bind(this);
        // initUI must run before initData, because the first load needs the list, adapter and
        // listeners that initUI creates.
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        listData = new ArrayList<>();

        // Pulling the SmartLayout shows its loading view and requests the detail again.
        layoutSmartC.setOnRefreshListener(new SmartLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                layoutSmartC.showLoadingView();
                repairFollowDetail();
            }
        });

        repairFollowDetailAdapter = new RepairFollowDetailAdapter(listData, activity, "");

        // The header is inflated without a parent and added to the adapter, so its TextViews are
        // looked up here by hand, not by ButterKnife.
        View item_repair_headView = LayoutInflater.from(activity).inflate(R.layout.headview_repair_follow_detail, null);
        tvItemCarPlateRFD = item_repair_headView.findViewById(R.id.tvItemCarPlateRFD);
        tvItemCarVehicleValueRFD = item_repair_headView.findViewById(R.id.tvItemCarVehicleValueRFD);
        tvItemShopValueRFD = item_repair_headView.findViewById(R.id.tvItemShopValueRFD);
        tvItemSericeValueRFD = item_repair_headView.findViewById(R.id.tvItemSericeValueRFD);
        tvItemEnterTimeValueRFD = item_repair_headView.findViewById(R.id.tvItemEnterTimeValueRFD);
        tvItemGetCarTimeValueRFD = item_repair_headView.findViewById(R.id.tvItemGetCarTimeValueRFD);
        tvItemOrderTimeValueRFD = item_repair_headView.findViewById(R.id.tvItemOrderTimeValueRFD);
        tvItemPriceValueRFD = item_repair_headView.findViewById(R.id.tvItemPriceValueRFD);
        tvItemConsumeTimeValueRFD = item_repair_headView.findViewById(R.id.tvItemConsumeTimeValueRFD);

        repairFollowDetailAdapter.addHeaderView(item_repair_headView);

        // Load-more is switched off, so only the refresh callback of mSimpleMultiPurposeListener
        // sends a request.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        GuiHelper.getInstance().initRecycleView(activity, mRecyclerView, repairFollowDetailAdapter);
    }

    @Override
    protected void initData() {
        // The first load is requested through the SmartLayout rather than by calling
        // repairFollowDetail directly.
        layoutSmartC.onRefresh();
    }

    @OnClick(R.id.tvShopPhoneRFD)
    public void shopPhone() {
        // Before the first successful response, or when shop info is missing, a tap does nothing.
        if (null == baseBean || null == baseBean.getData() || null == baseBean.getData().getBusinessInfo()) {
            return;
        }
        CommonUtils.phoneRelate(activity, baseBean.getData().getBusinessInfo().getTel());
    }


    @OnClick(R.id.tvDetailBack)
    public void reBack() {
        finish();
    }

    //刷新和加载出发的方法
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            repairFollowDetail();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
        }
    };


    @Override
    public void repairFollowDetail() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.order.track.userDetail");
        // sequence carries the stored user name. orderNum is null if the activity was started
        // without the extra.
        params.put("sequence", SharedFileUtils.getInstance(activity).getUserName());
        params.put("orderNum", orderNum);
        mvpPresenter.repairFollowDetail(params);
    }

    @Override
    public void getRepairFollowDetailResult(boolean isOk, String errorText, TrackUserDetailResponse baseBeanData) {
        // The loading view and the refresh indicator are stopped for both outcomes.
        layoutSmartC.showNormal();
        mRefreshLayout.finishRefresh();
        if (isOk) {
            // The list is emptied first, so a refresh replaces rows instead of appending them. On
            // failure the old rows and header stay.
            listData.clear();
            // Stored before the checks below, because updateUi and shopPhone read the field, not
            // the parameter.
            baseBean = baseBeanData;
            // A response without data, vehicle info or business info leaves the header untouched
            // and shows an empty list. This check is also what keeps updateUi, which dereferences
            // both infos, from hitting nulls.
            if (null == baseBeanData || null == baseBeanData.getData() || null == baseBeanData.getData().getVehicleInfo() || null == baseBeanData.getData().getBusinessInfo()) {
                repairFollowDetailAdapter.notifyDataSetChanged();
                return;
            }
            //UI更新
            updateUi();
            repairFollowDetailAdapter.setVehicle(baseBeanData.getData().getVehicleInfo().getVehicleName());
            repairFollowDetailAdapter.setServiceModule(baseBeanData.getData().getServiceModule());
            // A null records list leaves the rows empty while the header is still shown.
            if (null != baseBeanData.getData() && null != baseBeanData.getData().getRecords()) {
                listData.addAll(baseBeanData.getData().getRecords());
            }
        }
        // Also runs on failure, redrawing whatever rows listData still holds.
        repairFollowDetailAdapter.notifyDataSetChanged();

    }


    /**
     * Fills the header from baseBean. The caller must already have checked vehicle info and
     * business info for null.
     */
    private void updateUi() {
        if (null != baseBean && null != baseBean.getData()) {
            tvItemCarPlateRFD.setText(baseBean.getData().getVehicleInfo().getPlateNum());
            tvItemCarVehicleValueRFD.setText(baseBean.getData().getVehicleInfo().getVehicleName());
            tvItemShopValueRFD.setText(baseBean.getData().getBusinessInfo().getCompany());
            tvItemSericeValueRFD.setText(baseBean.getData().getTitle());
            tvItemPriceValueRFD.setText(baseBean.getData().getPrice() + "元");

            tvItemEnterTimeValueRFD.setText(TimeUtils.longToTime(baseBean.getData().getFactoryTime(), -1));

            // A pickup time of zero or less is shown as --.
            if ((baseBean.getData().getGetCarTime() <= 0)) {
                tvItemGetCarTimeValueRFD.setText("--");
            } else {
                tvItemGetCarTimeValueRFD.setText(TimeUtils.longToTime(baseBean.getData().getGetCarTime(), -1));
            }

            // Elapsed seconds, computed from timestamps treated as milliseconds. If a pickup time
            // exists and the current time is before it, cost runs from factory time to now. If the
            // pickup time has passed, it runs from factory time to pickup. Without a pickup time,
            // it runs from factory time to now. Example: factory 1,000,000, pickup 3,000,000 and
            // current 4,600,000 give (3,000,000 − 1,000,000)/1000 = 2000. With pickup 0 the same
            // values give 3600.
            long cost =0;
            if(baseBean.getData().getGetCarTime()>0){
                if(baseBean.getData().getCurrentTime()<baseBean.getData().getGetCarTime()){
                    cost =(baseBean.getData().getCurrentTime() -baseBean.getData().getFactoryTime()) /1000;
                }else{
                    cost =(baseBean.getData().getGetCarTime() -baseBean.getData().getFactoryTime()) /1000;
                }
            }else{
                cost =(baseBean.getData().getCurrentTime() -baseBean.getData().getFactoryTime()) /1000;
            }

            // Zero or negative results, such as a factory time later than the current time, show
            // 0分钟 instead of calling showSencondToTime.
            if ((cost > 0)) {
                String costStr=TimeUtils.showSencondToTime(cost);
                tvItemConsumeTimeValueRFD.setText(costStr);
            } else {
                tvItemConsumeTimeValueRFD.setText("0分钟");
            }


            tvItemOrderTimeValueRFD.setText(TimeUtils.longToTime(baseBean.getData().getOrderTime(), -1));
        }
    }
}
