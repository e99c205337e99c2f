/*
 * Shows a paged list of the user's bid orders and lets each row be cancelled, deleted or opened,
 * although it extends BaseBidFragment. initData calls autoRefresh; the refresh listener sets the
 * refresh flag and pageNumber, then getBidServiceListRequest hands a parameter map to the
 * presenter, whose result callbacks replace or append rows in mPublishListBeanList and notify the
 * adapter. Row buttons call back through the item click listener methods, which open confirm
 * dialogs that send cancel or delete requests, or launch other screens. Their results edit the row
 * bean in place or remove it. EventBus tags and some activity results trigger a full reload from
 * page 1.
 */
package com.jallalor.bid.activity.service.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.pay.view.CommonPayActivity;
import com.jallalor.bid.activity.service.common.presenter.BidServiceListPresenter;
import com.jallalor.bid.activity.service.insurance.view.ElectronicsPolicyActivity;
import com.jallalor.bid.activity.service.insurance.view.InsuranceBidQuoteOrderDetailActivity;
import com.jallalor.bid.activity.service.repair.view.FreeCheckAppointInfoActivity;
import com.jallalor.bid.activity.service.repair.view.RepairBidQuoteOrderDetailActivity;
import com.jallalor.bid.adapter.service.BidServiceListAdapter;
import com.jallalor.bid.base.BaseBidFragment;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.dialog.StateMentCodeDialog;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.ui.LoginUtil;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.repair.BiddingCancelResponse;
import com.jallalor.cly.sdk.bean.repair.PublishListResponse;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.common.evenbus.EvenTag;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 竞价服务列表
 */

public class BidServiceListActivity extends BaseBidFragment<BidServiceListPresenter> implements BidServiceListView, IBidServiceListItemViewClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.layoutSmart)
    JbtRefreshLayout refreshLayout;
    /**
     * Filter read from the "status" bundle key and used to narrow the list request.
     */
    private String serviceModuleState;
    private BidServiceListAdapter mBidServiceListAdapter;
    /**
     * Rows shown by the adapter; the handlers below change this list and then call
     * notifyDataSetChanged.
     */
    private List<PublishListResponse.DataBean> mPublishListBeanList = new ArrayList<>();
    /**
     * Always 0; it is passed as selectIndex to the request methods, which do not read it.
     */
    private int thePrice = 0;
    /**
     * True for pull-to-refresh and false for load-more. The listener sets it before each request,
     * and the result handlers read it to choose between replacing and appending rows, and to
     * decide whether to undo the page increment.
     */
    private boolean refresh = true;
    /**
     * Next page to request, starting at 1. It is reset to 1 on refresh, incremented on load-more
     * and decremented when a load-more fails.
     */
    private int pageNumber = 1;
    private View errorView;
    private View emptyView;
    private String serviceModule;
    /**
     * Mirrors setUserVisibleHint, so list errors are toasted only while this page is visible.
     */
    private boolean isVisibleToUserState = false;
    /**
     * Request code checked in onActivityResult; together with RESULT_CODE (200) it triggers a full
     * reload.
     */
    private final int REQUEST_CODE = 100;
    public static final int RESULT_CODE = 200;

    public BidServiceListActivity() {
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // With no bundle both fields stay null; null is not "-1", so the list request still puts a
        // serviceModule entry.
        if (bundle != null) {
            serviceModuleState = bundle.getString("status");
            serviceModule = bundle.getString("serviceModule");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化化presenter
     *
     * @return
     */
    @Override
    protected BidServiceListPresenter createPresenter() {
        return new BidServiceListPresenter(this, lifecycleSubject);
    }

    /**
     * 设置布局资源
     *
     * @return
     */
    @Override
    public Object setLayout() {
        return R.layout.act_bid_service;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initUI() {
        // Binding must come first, because the fields used below and in setListener are looked up
        // in contentView.
        ButterKnife.bind(this, contentView);
        // Registered here and unregistered in onDestroy; onEventMainThread receives the events.
        EventBus.getDefault().register(this);
        // The error and empty views are inflated once here and swapped into the adapter by the
        // result handlers through setEmptyView.
        errorView = getLayoutInflater().inflate(R.layout.layout_error, null);
        //空View
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        TextView tvRemind = emptyView.findViewById(R.id.tvEmptyRemind);
        tvRemind.setText("您还没有发起竞价单");
        mBidServiceListAdapter = new BidServiceListAdapter(mPublishListBeanList, this);
        GuiHelper.getInstance().initRecycleView(activity, mRecyclerView, mBidServiceListAdapter, R.color.page_bg, 8);
        // An 8dp spacer added as the adapter header, above the first row.
        View view = getLayoutInflater().inflate(R.layout.item_headerview_space_8dp, null);
        mBidServiceListAdapter.addHeaderView(view);
    }

    @Override
    public void setListener() {
        // The retry text belongs to errorView, so this must run after initUI has inflated it, or
        // the lookup fails on null.
        super.setListener();
        //上拉加载
        refreshLayout.setEnableAutoLoadMore(true);
        //下拉刷新
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        //点击空白重新加载
        errorView.findViewById(R.id.tv_tip).setOnClickListener(mOnClickListener);
    }

    @Override
    public void initData() {
        // autoRefresh fires onRefresh in mSimpleMultiPurposeListener, which sets page 1 and sends
        // the first request.
        refreshLayout.autoRefresh();
    }

    @Override
    public void getBidServiceListRequest(int selectIndex, boolean isRefresh, String orderNumber, boolean isShowLoading) {
        // Asks for one page of up to 10 orders. The page comes from the pageNumber field, and the
        // method's arguments are not read.
        WeakHashMap<String, Object> bundle = new WeakHashMap<>();
        bundle.put("method", "ims.bid.bidding.publish.list");
        bundle.put("username", SharedFileUtils.getInstance(activity).getUserName());
        bundle.put("page", pageNumber);
        // With "-1" no serviceModule key is put, so the request carries no module filter.
        if (!"-1".equals(serviceModuleState)) {
            bundle.put("serviceModule", serviceModuleState);
        }
        bundle.put("pageSize", 10);
        // The third argument is null here, while getBidServiceSingleItemRequest passes the row
        // bean being refreshed.
        mvpPresenter.bidPublishList(bundle, isShowLoading, null);
    }

    @Override
    public void getBidServiceSingleItemRequest(int selectIndex, boolean isRefresh, String orderNumber, boolean isShowLoading, PublishListResponse.DataBean dataBean) {
        // Same list method narrowed by orderNumber and fixed to page 1; the success handler reads
        // only the first returned item.
        WeakHashMap<String, Object> bundle = new WeakHashMap<>();
        bundle.put("method", "ims.bid.bidding.publish.list");
        bundle.put("username", SharedFileUtils.getInstance(activity).getUserName());
        bundle.put("page", 1);
        bundle.put("pageSize", 10);
        bundle.put("orderNumber", orderNumber);
        mvpPresenter.bidPublishList(bundle, isShowLoading, dataBean);

    }

    @Override
    public void cancleAppointRequest(String orderStatus, String orderNumber, PublishListResponse.DataBean dataBean) {
        // Cancel request: mark is the status passed in ("20" from directBid). The trailing 0 is
        // its only difference from quoteDeleteRequest, which passes 1 and mark "0".
        WeakHashMap<String, Object> bundle = new WeakHashMap<>();
        bundle.put("method", "ims.bid.bidding.cancel.base");
        bundle.put("orderNumber", orderNumber);
        bundle.put("mark", orderStatus);
        mvpPresenter.cancleBidding(bundle, dataBean, 0);
        showLoading("");
    }

    @Override
    public void getBidServiceSingleItemResultSuccess(boolean isLoadSingleItem, String orderNumber, List<PublishListResponse.DataBean> data, PublishListResponse.DataBean dataBean) {
        hideLoading();
        // Empty data only hides the loading; the row keeps its old state.
        if (data == null || data.size() == 0) {
            return;
        }
        // Only the state code and description are copied onto the existing row bean, so the row
        // updates in place without reloading the list or moving.
        PublishListResponse.DataBean dataBeanNew = data.get(0);
        dataBean.setBiddingState(dataBeanNew.getBiddingState());
        dataBean.setStateDescription(dataBeanNew.getStateDescription());
        mBidServiceListAdapter.notifyDataSetChanged();
    }

    @Override
    public void getBidServiceSingleItemResultErrors(String errors) {
        hideLoading();
        showToast(errors);
    }

    @Override
    public void quoteDeleteRequest(String orderStatus, String orderNumber, PublishListResponse.DataBean dataBean) {
        WeakHashMap<String, Object> bundle = new WeakHashMap<>();
        bundle.put("method", "ims.bid.bidding.cancel.base");
        bundle.put("orderNumber", orderNumber);
        bundle.put("mark", orderStatus);
        mvpPresenter.cancleBidding(bundle, dataBean, 1);
        showLoading("删除中...");
    }

    @Override
    public void getBidServiceListResultSuccess(boolean isLoadSingleItem, String orderNumber, List<PublishListResponse.DataBean> datas) {
        // Both finish calls are made because either gesture may be in progress.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A refresh replaces all rows and a load-more appends. For example, two pages of 10 give
        // 20 rows, and a later pull-down leaves only the 10 rows of page 1.
        if (refresh) {
            mPublishListBeanList.clear();
            mPublishListBeanList.addAll(datas);
        } else {
            // the page number was already advanced in onLoadMore
            mPublishListBeanList.addAll(datas);
        }
        mBidServiceListAdapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisibleToUserState = true;
        } else {
            isVisibleToUserState = false;
        }
    }

    @Override
    public void getBidServiceListResultErrors(String errors) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Only load-more moved the page, so only it is undone: a failed request for page 3 sets
        // pageNumber back to 2.
        if (!refresh) {
            pageNumber--;
        }
        if (isVisibleToUserState) {
            showToast(errors);
        }
        // Rows already shown stay visible; the error view with its retry text replaces only an
        // empty list.
        if (mPublishListBeanList.size() == 0) {
            mBidServiceListAdapter.setEmptyView(errorView);
            mBidServiceListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getBidServiceListWithEmptyResult() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // On a refresh an empty result clears the old rows, so the empty view shows instead of
        // stale orders.
        if (refresh) {
            if (mPublishListBeanList != null && mPublishListBeanList.size() != 0)
                mPublishListBeanList.clear();
        }
        // Example: a load-more for page 3 returns nothing while 20 rows are shown, so the rows
        // stay and no-more-data stops further load-more. An empty first page shows emptyView
        // instead.
        if (mPublishListBeanList == null || mPublishListBeanList.size() <= 0) {
            mBidServiceListAdapter.setEmptyView(emptyView);
        } else
            refreshLayout.setNoMoreData(true);
        mBidServiceListAdapter.notifyDataSetChanged();
    }

    @Override
    public void bidQuoteOrderDeleteResultSuccess(String orderStatus, PublishListResponse.DataBean dataBean) {
        // remove(Object) drops the first row equal to dataBean; the toast shows the orderStatus
        // argument.
        mPublishListBeanList.remove(dataBean);
        mBidServiceListAdapter.notifyDataSetChanged();
        showToast(orderStatus);
    }

    @Override
    public void bidQuoteOrderDeleteResultErrors(String errors) {
        showToast(errors);
    }

    @Override
    public void cancleAppointResultSuccess(BiddingCancelResponse response, PublishListResponse.DataBean dataBean) {
        hideLoading();
        // Both flags must hold. Otherwise the loading is hidden and the row is left unchanged,
        // with no message.
        if (response.isOk() && response.isData()) {
            // The row is reset locally to bidding state 20 with no reserved business, the same
            // value as the "20" mark sent by directBid, instead of being fetched again.
            dataBean.setStateDescription("商家报价中");
            dataBean.setBiddingState(20);
            dataBean.setReservationBusiness(0);
            mBidServiceListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void cancleAppointResultErrors(String errors) {
        hideLoading();
        showToast(errors);
    }

    @Override
    public void deleteBidServiceSuccess(BiddingCancelResponse response, PublishListResponse.DataBean dataBean) {
        hideLoading();
        // On success the row is removed; otherwise the server message is toasted and the row
        // stays.
        if (response.isOk() && response.isData()) {
            mPublishListBeanList.remove(dataBean);
            mBidServiceListAdapter.notifyDataSetChanged();
        } else {
            showToast(response.getMessage());
        }

    }

    @Override
    public void deleteBidServiceResultErrors(String errors) {
        hideLoading();
        showToast(errors);
    }

    /**
     * 下拉刷新与上拉加载更多
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            refresh = true;
            pageNumber = 1;
            // The arguments mean refresh, no order filter and no loading dialog.
            getBidServiceListRequest(thePrice, true, null, false);
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // On failure pageNumber is lowered again, so the next load-more asks for the same
            // page.
            refresh = false;
            pageNumber++;
            getBidServiceListRequest(thePrice, false, null, false);

        }
    };
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            refreshLayout.autoRefresh();
        }
    };

    @Override
    public void delBidServiceItem(PublishListResponse.DataBean dataBean) {
        // LoginUtil.isLoginSuccessUser must pass before the dialog is shown; confirming it sends
        // the delete with mark "0".
        if (LoginUtil.isLoginSuccessUser(activity, true)) {
            CommDialogHelper.builder()
                    .withNoticeWords(getString(R.string.order_form_message_delete_bid))
                    .withRightCallBack(() -> quoteDeleteRequest("0", dataBean.getOrderNumber(), dataBean)).build().showDialog(activity);
        }
    }

    @Override
    public void directBid(PublishListResponse.DataBean dataBean) {
        // There is no login check here; confirming sends the cancel with mark "20".
        CommDialogHelper.builder()
                .withNoticeWords(getString(R.string.cancle_appointment))
                .withRightCallBack(() -> cancleAppointRequest("20", dataBean.getOrderNumber(), dataBean)).build().showDialog(activity);

    }

    @Override
    public void follow(PublishListResponse.DataBean dataBean) {
        // follow, offerInfo and itemClick open the same detail screen and differ only in the last
        // argument: 2, 1 and 0.
        BidServiceDetailNewActivity.launch(activity, dataBean.getOrderNumber(), dataBean, 2);
    }

    @Override
    public void appointInfo(PublishListResponse.DataBean dataBean) {
        FreeCheckAppointInfoActivity.launch(activity, dataBean.getOrderNumber());
    }

    @Override
    public void offerInfo(PublishListResponse.DataBean dataBean) {
        BidServiceDetailNewActivity.launch(activity, dataBean.getOrderNumber(), dataBean, 1);
    }

    @Override
    public void orderDetail(PublishListResponse.DataBean dataBean) {
        // stateToObj maps the row's module code to an enum constant. SERVICE_1002 opens the
        // insurance detail, the other three cases open the repair detail with the module code, and
        // any other constant opens nothing.
        switch (ServiceModule.SERVICE_1001.stateToObj(dataBean.getServiceModule())) {
            case SERVICE_1001:
                // Detail screens get getOrderNum, while the list actions above use getOrderNumber.
                RepairBidQuoteOrderDetailActivity.launch(activity, dataBean.getServiceModule(), dataBean.getOrderNum());
                break;
            case SERVICE_1002:
                InsuranceBidQuoteOrderDetailActivity.launch(activity, dataBean.getOrderNum());
                break;
            case SERVICE_2001:
                RepairBidQuoteOrderDetailActivity.launch(activity, dataBean.getServiceModule(), dataBean.getOrderNum());
                break;
            case SERVICE_1004:
                RepairBidQuoteOrderDetailActivity.launch(activity, dataBean.getServiceModule(), dataBean.getOrderNum());
                break;
        }
    }

    @Override
    public void refundCancle(PublishListResponse.DataBean dataBean) {
        CommDialogHelper.builder()
                .withNoticeWords(getString(R.string.cancle_refund))
                .withRightCallBack(() -> {
                })
                .build()
                .showDialog(activity);
    }

    @Override
    public void seePolicy(PublishListResponse.DataBean dataBean) {
        ElectronicsPolicyActivity.launch(activity, dataBean.getOrderNum(), dataBean.getBiddingState());
    }

    @Override
    public void toPay(PublishListResponse.DataBean dataBean) {
        CommonPayActivity.launch(activity, dataBean.getOrderNum(), 1000);
    }

    @Override
    public void orderFinishCode(PublishListResponse.DataBean dataBean) {
        // String concatenation turns the check code into the text shown in the dialog.
        setCodeStatement(dataBean.getOrderNumber(), dataBean.getCheckCode() + "", dataBean);
    }

    @Override
    public void itemClick(PublishListResponse.DataBean dataBean) {
        BidServiceDetailNewActivity.launch(activity, dataBean.getOrderNumber(), dataBean, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two results reload the list: request 100 with result 200, and request 10111 with
        // RESULT_OK, data and a chosen vehicle.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_CODE) {
                refreshLayout.autoRefresh();
            }
        } else if (requestCode == 10111
                && resultCode == Activity.RESULT_OK
                && data != null) {
            VehicleListBean vehicleListBean = (VehicleListBean) data.getSerializableExtra("VehicleInfoBean");
            if (vehicleListBean == null) {
                showToast("没有选择车辆信息不能使用该功能");
                // Without a vehicle the host activity is finished, not just this page.
                activity.finish();
            } else {
                refreshLayout.autoRefresh();
            }
        }
    }

    private void setCodeStatement(String orderNumberCode, String code, PublishListResponse.DataBean dataBean) {
        // Dismissing the code dialog re-queries this one order with a loading dialog, so a state
        // change made while it was open shows on the row.
        final Dialog calendar_dialog = StateMentCodeDialog
                .showDialog2(activity, code, getString(R.string.statement_code_msg));
        calendar_dialog.setOnDismissListener(dialog ->
                getBidServiceSingleItemRequest(thePrice, true, orderNumberCode, true, dataBean));
    }

    /**
     * 处理事件
     *
     * @param evenTag
     */
    @Override
    public void onEventMainThread(EvenTag evenTag) {
        super.onEventMainThread(evenTag);
        // Null events are ignored; any of the six tags below reloads from page 1, and other tags
        // do nothing.
        if (evenTag == null) {
            return;
        }
        if ("insuranceBidOrderListUpdate".equals(evenTag.getTag())
                || "bidQuoteOrderDetail".equals(evenTag.getTag())
                || "cancelBidService".equals(evenTag.getTag())
                || "orderConfirmSuccess".equals(evenTag.getTag())
                || "appointFinish".equals(evenTag.getTag())
                || "refreshFreeCheckBidServiceList".equals(evenTag.getTag())) {

            refreshLayout.autoRefresh();
        }
    }

}
