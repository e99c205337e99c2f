/*
 * Shows the pre-investment plan for one insurance order: an optional vehicle header above a list
 * of plan items, plus a button to modify the plan. launch passes the order number and state
 * through the intent, and onGetBundle reads them back. onCreate binds views, registers for bus
 * events, builds the list and then starts a refresh. That refresh calls getInsuranceItems, which
 * hands a request map to the presenter. The presenter answers through getInsuranceItemsResult,
 * which fills the header and list or shows an error view. Load-more never fetches anything, and an
 * order-list update event closes the screen.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.presenter.PreCasePresenter;
import com.jallalor.bid.activity.service.repair.BiddingPushActivity;
import com.jallalor.bid.adapter.insurance.PreCaseAdapter;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceItemsResponse;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

public class PreCaseActivity extends BaseMVPActivity<PreCasePresenter> implements PreCaseView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.layoutSmart)
    JbtRefreshLayout layoutSmart;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.tvModifyCase)
    TextView tvModifyCase;
    /**
     * orderNumber is sent with every request; orderState decides whether the modify button shows
     * and where it leads.
     */
    private String orderNumber;
    private int orderState;
    /**
     * Latest successful response, stays null until the first success, handed to
     * BiddingPushActivity when orderState is 10.
     */
    private GetInsuranceItemsResponse.InsuranceItemsBean insuranceItemsBean;

    // data
    private List<GetInsuranceItemsResponse.InsuranceItemsBean.ItemsBean> data = new ArrayList<>();

    private PreCaseAdapter adapter;
    // empty view
    private View errorView; // failure
    /**
     * One of these two views is set as the adapter's empty view depending on the outcome; tapping
     * either tip retriggers a refresh.
     */
    private View emptyView; // empty

    // 头信息
    private View headerView;
    /**
     * Holds the header's child views, looked up once in HeaderViewHolder.
     */
    private HeaderViewHolder headerViewHolder;

    private static final String ORDER_NO = "orderNumber";
    private static final String ORDER_STATE = "orderState";

    /**
     * Guards against adding the header twice. As a result, header text is filled only from the
     * first response that carries vehicle details.
     */
    private boolean hasHeaderView;

    public static void launch(Activity activity, String orderNumber, int orderState) {
        Intent intent = new Intent(activity, PreCaseActivity.class);
        intent.putExtra(ORDER_NO, orderNumber);
        intent.putExtra(ORDER_STATE, orderState);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        orderNumber = getIntent().getStringExtra(ORDER_NO);
        // Defaults to 0 when the extra is absent, which keeps the modify button hidden.
        orderState = getIntent().getIntExtra(ORDER_STATE, 0);
    }

    @Override
    protected PreCasePresenter createPresenter() {
        return new PreCasePresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_precase);
        ButterKnife.bind(this);
        // Needed for onEventMainThread to receive events, and paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        initUI();
        setListener();
        // Order matters: initUI creates errorView and emptyView before setListener attaches clicks
        // to them, and the refresh starts only after its listener is set.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("预投方案");
        tvRight.setVisibility(View.GONE);
        // tip
        errorView = getLayoutInflater().inflate(R.layout.layout_error, null);
        // Both tip views are inflated once and reused for every later result.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        // list
        adapter = new PreCaseAdapter(data);
        // 头部
        headerView = getLayoutInflater().inflate(R.layout.header_recase, null);
        headerViewHolder = new HeaderViewHolder(headerView);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
        // Stays hidden until a successful response decides by orderState.
        tvModifyCase.setVisibility(View.GONE);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // 智能上拉加载控件
        layoutSmart.setEnableAutoLoadMore(true);
        layoutSmart.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        errorView.findViewById(R.id.tv_tip).setOnClickListener(mEmpyRefreshClick);
        emptyView.findViewById(R.id.tvEmptyRemind).setOnClickListener(mEmpyRefreshClick);
    }

    @Override
    protected void initData() {
        // autoRefresh shows the refresh indicator and fires onRefresh, which issues the request.
        layoutSmart.autoRefresh();
    }

    @Override
    public void getInsuranceItems() {
        // The request carries the API method name and the order number; the presenter reports back
        // through getInsuranceItemsResult.
        WeakHashMap<String, Object> map = new WeakHashMap<>(2);
        map.put("method", "ims.carInsurance.getInsuranceItems");
        map.put("orderNumber", orderNumber);
        mvpPresenter.getInsuranceItems(map);
    }

    @Override
    public void getInsuranceItemsResult(boolean result, String message, GetInsuranceItemsResponse.InsuranceItemsBean insuranceItemsBean) {
        // Both indicators are stopped first, whatever the outcome.
        layoutSmart.finishLoadMore();
        layoutSmart.finishRefresh();
        if (result && insuranceItemsBean != null) {
            this.insuranceItemsBean = insuranceItemsBean;
            // Only states 1, 5 and 10 show the button; for example, state 5 makes it visible and
            // state 2 hides it.
            if (orderState == 1 || orderState == 5 || orderState == 10) {
                tvModifyCase.setVisibility(View.VISIBLE);
            } else {
                tvModifyCase.setVisibility(View.GONE);
            }
            // The whole plan comes in one response, so paging is marked finished.
            layoutSmart.setNoMoreData(true);
            // 有车辆信息时添加头部
            if (insuranceItemsBean.getVehicleDetails() != null && !hasHeaderView) {
                adapter.addHeaderView(headerView);
                hasHeaderView = true;
                // 车品牌logo
                ImageLoader.build()
                        .load(insuranceItemsBean.getVehicleDetails().getLogo() + "")
                        .placeholder(R.drawable.icon_car_logo)
                        .context(activity)
                        .into(headerViewHolder.imgCarLogo);
                // 车牌号或者VIN号
                if ("20".equals(insuranceItemsBean.getType())) {
                    headerViewHolder.tvCarNum.setText("VIN号码:" + insuranceItemsBean.getVin());
                } else {
                    headerViewHolder.tvCarNum.setText(insuranceItemsBean.getPlateNum() + "");
                }
                // 车品牌
                headerViewHolder.tvCarName.setText(insuranceItemsBean.getVehicleDetails().getBrandName());
                // 车型
                String desc = insuranceItemsBean.getVehicleDetails().getSeriesName()
                        + insuranceItemsBean.getVehicleDetails().getModelName();
                headerViewHolder.tvDesc.setText(desc);
            }
            // The list is replaced rather than appended to, so repeated refreshes do not duplicate
            // rows.
            data.clear();
            data.addAll(insuranceItemsBean.getItems());
            // After a success, an empty item list shows the empty prompt instead of the error
            // prompt.
            adapter.setEmptyView(emptyView);
            adapter.setNewData(data);
            adapter.notifyDataSetChanged();
        } else {
            // On failure or a null body, the data list is left as it was and only the empty view
            // changes to the error view.
            adapter.setEmptyView(errorView);
        }
    }

    @Override
    public void onEventMainThread(EvenTag evenTag) {
        super.onEventMainThread(evenTag);
        if (evenTag == null) return;
        // 订单列表更新
        if ("insuranceBidOrderListUpdate".equals(evenTag.getTag())) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1009 with RESULT_OK reloads; other results are ignored.
        if (requestCode == 1009
                && resultCode == RESULT_OK) {
            layoutSmart.autoRefresh();
        }
    }

    /**
     * Button listener
     */
    private View.OnClickListener mEmpyRefreshClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            layoutSmart.autoRefresh();
        }
    };

    /**
     * 智能下拉刷新
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            getInsuranceItems();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // Ends load-more immediately and marks no more data, so pulling up never sends a
            // request.
            refreshLayout.finishLoadMore();
            refreshLayout.setNoMoreData(true);
        }
    };

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }


    @OnClick(R.id.tvModifyCase)
    public void tvModifyCaseClick() {
        // The button is visible only after a success, so insuranceItemsBean is set here. State 10
        // passes the order number and the current plan; every other visible state launches with
        // the value 100 instead.
        if (orderState == 10) {
            BiddingPushActivity.launch(activity, orderNumber, insuranceItemsBean);
            return;
        }
        BiddingPushActivity.launch(activity, 100);
    }

    /**
     * Resolves the header's child views once, so later updates skip repeated findViewById calls.
     */
    class HeaderViewHolder {
        View view;
        ImageView imgCarLogo;
        TextView tvCarNum;
        TextView tvCarName;
        TextView tvDesc;

        HeaderViewHolder(View view) {
            this.view = view;
            imgCarLogo = (ImageView) view.findViewById(R.id.img_car_logo);
            tvCarNum = (TextView) view.findViewById(R.id.tvCarNum);
            tvCarName = (TextView) view.findViewById(R.id.tvCarName);
            tvDesc = (TextView) view.findViewById(R.id.tvDesc);
        }
    }
}
