/*
 * Shows the current user's car-insurance bidding orders as a paged, pull-to-refresh list, and lets
 * each row open detail, policy, tracking, scheme and quote screens, start payment or cancel the
 * order. A refresh or load-more builds a request map and hands it to InsurancePresenter. The
 * presenter answers through getInsuranceListResponseResult or getInsuranceListResponseError, which
 * replace or extend listResult, the list the adapter displays. The pager field links request
 * building and result handling: a refresh resets it to 1 and each successful page advances it.
 * Cancelling, the empty view's retry text and the list-update event all lead back to
 * refreshLayout.autoRefresh().
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.presenter.InsurancePresenter;
import com.jallalor.bid.activity.service.maintain.PayActivity;
import com.jallalor.bid.adapter.insurance.CarInsuranceAdapter;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.helper.recycleview.SpaceItemDecoration;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceListResponse;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * description  车险－竞标记录
 * <p>
 *
 * @Deprecated
 **/
@Deprecated
public class CarInsuranceActivity extends BaseMVPActivity<InsurancePresenter> implements InsuranceView, IInsuranceItemClick {

    @BindView(R.id.ivMaintainBack)
    ImageView ivMaintainBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.pullRefreshMainTainService)
    RecyclerView mRecyclerView;
    @BindView(R.id.layoutSmart)
    JbtRefreshLayout refreshLayout;

    /**
     * The adapter displays this list; a refresh clears and refills this same instance rather than
     * swapping in a new one.
     */
    List<GetInsuranceListResponse.DataBean> listResult;

    private CarInsuranceAdapter mAdapter;
    private SharedFileUtils mSharedFileUtils;
    /**
     * Both are inflated in initUI with no parent, and setListener wires their retry texts, so
     * initUI must run first.
     */
    private View errorView, emptyView;
    /**
     * This is the next page number to request and starts at 1. onRefresh resets it to 1 and each
     * successful result increments it; a failure leaves it unchanged, so a retry asks for the same
     * page.
     */
    private int pager = 1;

    /**
     * Starts this screen from any activity with FLAG_ACTIVITY_NEW_TASK set, routing the start
     * through AppActivityManager.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, CarInsuranceActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    protected InsurancePresenter createPresenter() {
        return new InsurancePresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_insurance);
        ButterKnife.bind(this);
        // The screen registers here and unregisters in onDestroy, so list-update events reach it
        // only while it exists.
        EventBus.getDefault().register(this);
        // initUI creates the views that setListener wires. setListener must attach the refresh
        // listener before initData calls autoRefresh, or the first refresh would request nothing.
        initUI();
        setListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initUI() {
        mSharedFileUtils = SharedFileUtils.getInstance(activity);
        mTvTitle.setText(getString(R.string.title_insurance));
        mTvRight.setText(getString(R.string.title_right_insurance));
        errorView = getLayoutInflater().inflate(R.layout.layout_error, null);
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        refreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        refreshLayout.setHeaderHeight(60);

        listResult = new ArrayList<>();
        // The cast holds because listResult was just created as an ArrayList; the adapter and this
        // activity share that one list.
        mAdapter = new CarInsuranceAdapter((ArrayList<GetInsuranceListResponse.DataBean>) listResult, this);
        int spaceHeight = getResources().getDimensionPixelSize(R.dimen.dp_10);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(spaceHeight));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(mAdapter);
        View headerView = LayoutInflater.from(activity).inflate(R.layout.item_headerview_space_10dp, null);
        mAdapter.addHeaderView(headerView);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // With auto load-more on, reaching the end of the list fires onLoadMore, which requests
        // the page held in pager.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        // The retry text in the error layout and in the empty layout both start a fresh refresh
        // from page 1.
        errorView.findViewById(R.id.tv_tip).setOnClickListener(mEmpyRefreshClick);
        emptyView.findViewById(R.id.tvEmptyRemind).setOnClickListener(mEmpyRefreshClick);
    }

    @Override
    protected void initData() {
        // autoRefresh plays the refresh animation and calls the listener's onRefresh, which makes
        // the first page request.
        refreshLayout.autoRefresh();
    }

    @Override
    public void clickCancleOrder(final GetInsuranceListResponse.DataBean dataBean) {
        // The user confirms first; only the dialog's right-hand button sends the cancel request
        // for this row's order number.
        CommDialogHelper.builder()
                .withNoticeWords("是否取消该车险竞价订单")
                .withCenterRightWords(true)
                .withRightWordsColor(R.color.company_color)
                .withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        insuranceCancel(dataBean.getOrderNumber());
                    }
                })
                .build()
                .showDialog(this.activity);
    }

    @Override
    public void clickOrderInfo(GetInsuranceListResponse.DataBean bean) {

    }

    @Override
    public void clickElecOrder(GetInsuranceListResponse.DataBean bean) {
        ElectronicsPolicyActivity.launch(activity, bean.getOrderNumber(), bean.getState());
    }

    @Override
    public void clickTrackOrder(GetInsuranceListResponse.DataBean bean) {
        InsuranceOrderTrackingActivity.launch(activity, bean.getOrderNumber());
    }

    @Override
    public void clickScheme(GetInsuranceListResponse.DataBean bean) {
        PreCaseActivity.launch(activity, bean.getOrderNumber(), bean.getState());
    }

    @Override
    public void clickPriceInfo(GetInsuranceListResponse.DataBean bean) {
        OfferMessageActivity.launch(activity, bean.getOrderNumber());
    }

    @Override
    public void clickPayOrder(GetInsuranceListResponse.DataBean bean) {
        // Passes the bid price and bidding id, along with the fixed code 1008, to the payment
        // screen.
        PayActivity.launch(activity, bean.getPrice(), bean.getBiddingId(), 1008);
    }

    @Override
    public void getInsuranceListResponse(boolean isRefresh) {
        // The request carries the list method name, the stored user name, the current pager as a
        // string and a fixed page size of 10. isRefresh is passed through so the presenter's reply
        // says whether to replace or append.
        WeakHashMap<String, Object> weakHashMap = new WeakHashMap();
        weakHashMap.put("method", "ims.carInsurance.insuranceList");
        weakHashMap.put("userName", mSharedFileUtils.getUserName());
        weakHashMap.put("page", pager + "");
        weakHashMap.put("pageSize", "10");
        mvpPresenter.getInsuranceListResponse(weakHashMap, isRefresh);
    }

    @Override
    public void getInsuranceListResponseResult(boolean isRefresh, List<GetInsuranceListResponse.DataBean> result) {
        // Both spinners are stopped because this callback serves refresh and load-more alike.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A refresh replaces the contents in place, and a load-more appends. Example: after a
        // refresh pager is 2, so a load-more requests page 2, appends its rows and leaves pager at
        // 3.
        if (isRefresh) {
            listResult.clear();
            listResult.addAll(result);
            mAdapter.setNewData(listResult);
        } else {
            listResult.addAll(result);
        }
        pager++;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getInsuranceListResponseError(boolean isResult, String errorMsg, String errorCode) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showToast(errorMsg);
        // Error code 24001 also switches the layout to no-more-data, which stops further
        // load-more. In both branches an empty list gets the empty view.
        if ("24001".equals(errorCode)) {
            refreshLayout.setNoMoreData(true);
            if (listResult.size() == 0) {
                mAdapter.setEmptyView(emptyView);
            }
        } else {
            if (listResult.size() == 0) {
                mAdapter.setEmptyView(emptyView);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void insuranceCancel(String orderNumber) {
        WeakHashMap<String, Object> weakHashMap = new WeakHashMap();
        weakHashMap.put("method", "ims.carInsurance.business.cancel");
        weakHashMap.put("userName", mSharedFileUtils.getUserName());
        weakHashMap.put("orderNumber", orderNumber);
        mvpPresenter.insuranceCancel(weakHashMap);
        showLoading("");
    }

    @Override
    public void insuranceCancelResult(boolean isResult, String errorMsg) {
        hideLoading();
        // The message is shown whether or not the cancel succeeded; only success reloads the list
        // from page 1.
        showToast(errorMsg);
        if (isResult) {
            refreshLayout.autoRefresh();
        }
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    @OnClick(R.id.tv_right)
    public void goAnnounce() {
        InsuranceBasicInfoActivity.launch(activity);
    }

    private View.OnClickListener mEmpyRefreshClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            refreshLayout.autoRefresh();
        }
    };

    //订单变化刷新列表
    @Override
    public void onEventMainThread(EvenTag evenTag) {
        super.onEventMainThread(evenTag);
        // Null events are ignored, and only the insuranceBidOrderListUpdate tag reloads the list.
        if (evenTag == null) {
            return;
        }
        String tag = evenTag.getTag();
        if ("insuranceBidOrderListUpdate".equals(tag)) {
            refreshLayout.autoRefresh();
        }
    }

    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // pager is reset and no-more-data cleared before the request, so page 1 is fetched and
            // load-more works again after an earlier 24001 error.
            pager = 1;
            refreshLayout.setNoMoreData(false);
            getInsuranceListResponse(true);
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // Requests the page held in pager without resetting it; the result callback appends
            // the rows.
            getInsuranceListResponse(false);
        }

    };
}
