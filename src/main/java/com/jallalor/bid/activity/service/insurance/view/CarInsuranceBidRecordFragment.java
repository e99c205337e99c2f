/*
 * Shows the car-insurance bidding order list inside a fragment: a paged, pull-to-refresh list
 * whose rows open detail screens, start payment or cancel the order. initUI binds the views,
 * registers for events and builds the adapter over listResult; setListener wires the refresh
 * layout and the retry texts, and initData starts the first refresh. Refresh and load-more build a
 * request for InsurancePresenter, whose callbacks replace or extend listResult and advance pager.
 * A list error is toasted only once at least one page has loaded since the last refresh.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.jallalor.core.appui.BaseMVPFragment;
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
public class CarInsuranceBidRecordFragment extends BaseMVPFragment<InsurancePresenter> implements InsuranceView, IInsuranceItemClick {

    @BindView(R.id.pullRefreshMainTainService)
    RecyclerView mRecyclerView;
    @BindView(R.id.layoutSmart)
    JbtRefreshLayout refreshLayout;

    /**
     * The adapter displays this list; a refresh clears and refills this same instance.
     */
    List<GetInsuranceListResponse.DataBean> listResult;

    private CarInsuranceAdapter mAdapter;
    private SharedFileUtils mSharedFileUtils;
    /**
     * Both are inflated in initUI, and setListener wires their retry texts, so initUI must run
     * first.
     */
    private View errorView, emptyView;
    /**
     * This is the next page to request. onRefresh resets it to 1 and each successful result
     * increments it; a failure leaves it unchanged.
     */
    private int pager = 1;

    @Override
    protected InsurancePresenter createPresenter() {
        return new InsurancePresenter(this, lifecycleSubject);
    }

    @Override
    public Object setLayout() {
        // Returns the fragment's layout resource; initUI binds views against contentView.
        return R.layout.frag_wash_orderlist;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initUI.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initUI() {
        // Binding must come first, because mRecyclerView and refreshLayout stay null until it runs
        // and every line below uses them.
        ButterKnife.bind(this, contentView);
        EventBus.getDefault().register(this);
        mSharedFileUtils = SharedFileUtils.getInstance(activity);
        errorView = getLayoutInflater().inflate(R.layout.layout_error, null);
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        refreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        refreshLayout.setHeaderHeight(60);
        listResult = new ArrayList<>();
        // The cast holds because listResult was just created as an ArrayList; the adapter shares
        // that list.
        mAdapter = new CarInsuranceAdapter((ArrayList<GetInsuranceListResponse.DataBean>) listResult, this);
        int spaceHeight = getResources().getDimensionPixelSize(R.dimen.dp_10);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(spaceHeight));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(mAdapter);
        View headerView = LayoutInflater.from(activity).inflate(R.layout.item_headerview_space_10dp, null);
        mAdapter.addHeaderView(headerView);
    }

    @Override
    public void setListener() {
        super.setListener();
        // Reaching the end of the list fires onLoadMore, which requests the page held in pager.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        errorView.findViewById(R.id.tv_tip).setOnClickListener(mEmpyRefreshClick);
        emptyView.findViewById(R.id.tvEmptyRemind).setOnClickListener(mEmpyRefreshClick);
    }

    @Override
    public void initData() {
        // autoRefresh calls the listener's onRefresh, which makes the first page request.
        refreshLayout.autoRefresh();
    }

    @Override
    public void clickCancleOrder(final GetInsuranceListResponse.DataBean dataBean) {
        // The user confirms first; only the right-hand button sends the cancel request for this
        // row's order number.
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
        PayActivity.launch(activity, bean.getPrice(), bean.getBiddingId(), 1008);
    }

    @Override
    public void getInsuranceListResponse(boolean isRefresh) {
        // The request carries the list method name, the stored user name, pager as a string and a
        // fixed page size of 10. isRefresh comes back with the reply to choose between replacing
        // and appending.
        WeakHashMap<String, Object> weakHashMap = new WeakHashMap();
        weakHashMap.put("method", "ims.carInsurance.insuranceList");
        weakHashMap.put("userName", mSharedFileUtils.getUserName());
        weakHashMap.put("page", pager + "");
        weakHashMap.put("pageSize", "10");
        mvpPresenter.getInsuranceListResponse(weakHashMap, isRefresh);
    }

    @Override
    public void getInsuranceListResponseResult(boolean isRefresh, List<GetInsuranceListResponse.DataBean> result) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A refresh replaces the contents in place, and a load-more appends. Example: after a
        // refresh pager is 2, so a load-more fetches page 2 and leaves pager at 3.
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
        // Example: if the very first page fails, pager is still 1 and no toast appears. If a
        // load-more of page 3 fails, pager is 3 and the message is shown.
        if (pager > 1) {
            showToast(errorMsg);
        }
        // Error code 24001 also sets no-more-data, which stops load-more. In either branch an
        // empty list gets the empty view.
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
        // The message is shown whatever the outcome; only success reloads the list from page 1.
        showToast(errorMsg);
        if (isResult) {
            refreshLayout.autoRefresh();
        }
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
            // load-more works again after a 24001 error.
            pager = 1;
            refreshLayout.setNoMoreData(false);
            getInsuranceListResponse(true);
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // Requests the page held in pager without resetting it; the result callback appends.
            getInsuranceListResponse(false);
        }

    };
}
