/*
 * Shows one tab of the user's bid quote orders as a paged, pull-to-refresh list. Each row action
 * goes to a detail, pay, refund, evaluate, phone or navigation screen. The arguments give the
 * order state, the service module filter and switchFrom. initUI binds views and builds the adapter
 * over mDataBeanList, and setListener uses that adapter, so it must run after initUI. Every load
 * goes through getBidQuoteOrderList using the shared page and refresh fields, and the presenter's
 * two result callbacks read refresh to choose between replacing and appending rows.
 */
package com.jallalor.bid.activity.service.common.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.pay.view.CommonPayActivity;
import com.jallalor.bid.activity.mine.evaluate.view.EvaluateLookActivity;
import com.jallalor.bid.activity.mine.evaluate.view.EvaluatePublishActivity;
import com.jallalor.bid.activity.mine.follow.view.RepairFollowDetailActivity;
import com.jallalor.bid.activity.mine.refund.view.RefundDetailActivity;
import com.jallalor.bid.activity.mine.refund.view.RefundShopsActivity;
import com.jallalor.bid.activity.service.common.presenter.BidQuoteOrderListPresenter;
import com.jallalor.bid.activity.service.goldstore.GoldStoreActivity;
import com.jallalor.bid.activity.service.insurance.view.ElectronicsPolicyActivity;
import com.jallalor.bid.activity.service.insurance.view.InsuranceBidQuoteOrderDetailActivity;
import com.jallalor.bid.activity.service.repair.view.RepairBidQuoteOrderDetailActivity;
import com.jallalor.bid.adapter.service.BidQuoteOrderListAdapter;
import com.jallalor.bid.adapter.service.BidQuoteOrderListAdapter.OnBidQuoteOrderClickListener;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.dialog.StateMentCodeDialog;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.nav.SelectNavPopupWindow2;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.cly.sdk.bean.order.OrderListResponse.DataBean;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:订单报价列表
 */

public class BidQuoteOrderListFragment extends BaseMVPFragment<BidQuoteOrderListPresenter> implements BidQuoteOrderListView {
    @BindView(R.id.pullRefreshMainTain)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    JbtRefreshLayout refreshLayout;
    @BindView(R.id.layoutSmartC)
    SmartLayout layoutSmartC;
    /**
     * Page to request next: reset to 1 on refresh, raised on load-more, and stepped back when that
     * load fails.
     */
    private int page = 1;


    /**
     * Sent as the request's state; without an arguments bundle the two strings stay null and
     * switchFrom stays 0.
     */
    private String mBidOrderState;
    /**
     * Module filter; the value "-1" leaves the module out of the request, and the
     * orderRefreshFilter event can replace it.
     */
    private String serviceModuleOrder;
    private int switchFrom;
    /**
     * True when the pending request replaces the list, false when it appends a page.
     */
    private boolean refresh;
    /**
     * Tracks the pager's visibility hint so that only the visible tab shows error toasts.
     */
    private boolean isVisibleToUserState;
    private BidQuoteOrderListAdapter mBidQuoteOrderListAdapter;
    /**
     * The same list is handed to the adapter; the result handlers change it and then notify the
     * adapter.
     */
    private List<DataBean> mDataBeanList = new ArrayList<>();

    /**
     * Created on the first navigation click and reused afterwards with the new coordinates.
     */
    private SelectNavPopupWindow2 menuWindow;

    @Override
    public void onGetBundle(Bundle arguments) {
        super.onGetBundle(arguments);
        if (arguments != null) {
            mBidOrderState = arguments.getString("status");
            serviceModuleOrder = arguments.getString("serviceModuleOrder");
            switchFrom = arguments.getInt("switchFrom");
        }
    }

    @Override
    protected BidQuoteOrderListPresenter createPresenter() {
        return new BidQuoteOrderListPresenter(this, lifecycleSubject);
    }

    @Override
    public Object setLayout() {
        return R.layout.common_list_without_padding;
    }

    @Override
    public void initUI() {
        ButterKnife.bind(this, contentView);
        // This registration is paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);

        mBidQuoteOrderListAdapter = new BidQuoteOrderListAdapter(mDataBeanList, switchFrom);
        GuiHelper.getInstance().initRecycleView(activity, mRecyclerView, mBidQuoteOrderListAdapter, 8);

        //添加1dp空白头部
        View view = getLayoutInflater().inflate(R.layout.item_headerview_space_1dp, null);
        mBidQuoteOrderListAdapter.addHeaderView(view);

        // The state layout's refresh shows the loading view and reloads from page 1, replacing the
        // rows.
        layoutSmartC.setOnRefreshListener(() -> {
            layoutSmartC.showLoadingView();
            refresh = true;
            page = 1;
            getBidQuoteOrderList();
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Pulling down reloads page 1 and replaces the list; load-more requests the next page and
     * appends it.
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            super.onRefresh(refreshlayout);
            refresh = true;
            page = 1;
            getBidQuoteOrderList();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout1) {
            super.onLoadMore(refreshLayout1);
            refresh = false;
            page++;
            getBidQuoteOrderList();
        }
    };

    @Override
    public void setListener() {
        super.setListener();
        // Load-more starts by itself when scrolling reaches the end, which runs onLoadMore above.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);

        mBidQuoteOrderListAdapter.setOnBidQuoteOrderClickListener(mOnBidQuoteOrderClickListener);
    }

    private OnBidQuoteOrderClickListener mOnBidQuoteOrderClickListener = new OnBidQuoteOrderClickListener() {
        @Override
        public void onGoldStopClick(DataBean dataBean) {
            GoldStoreActivity.launch(activity, dataBean.getBusinessInfo().getId() + "", 1001);
        }

        @Override
        public void onNavigationClick(DataBean dataBean) {
            // Does nothing when the row has no shop or no GPS text.
            if (null == dataBean || null == dataBean.getBusinessInfo()
                    || TextUtils.isEmpty(dataBean.getBusinessInfo().getGps())) {
                return;
            }
            String latlon = dataBean.getBusinessInfo().getGps();
            // The GPS text is split on commas and the first two parts go to the popup; with fewer
            // than two parts no popup is shown.
            String[] strings = latlon.split(",");
            if (strings != null && strings.length >= 2) {
                if (menuWindow == null) {
                    menuWindow = new SelectNavPopupWindow2(activity, strings[0], strings[1]);
                } else {
                    menuWindow.updateLatLon(strings[0], strings[1]);
                }
                menuWindow.showAtLocation(mRecyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }

        @Override
        public void onPhoneClick(DataBean dataBean) {
            CommonUtils.phoneRelate(activity, dataBean.getBusinessInfo().getTel());
        }

        @Override
        public void onPayClick(DataBean dataBean) {
            CommonPayActivity.launch(activity, dataBean.getOrderNum(), 1000);
        }

        @Override
        public void onInsurancePolicyClick(DataBean dataBean) {
            ElectronicsPolicyActivity.launch(activity, dataBean.getOrderNum(), dataBean.getOrderState());
        }

        @Override
        public void onFinishOrderCodeClick(DataBean dataBean) {
            // Dismissing the code dialog starts a pull refresh, so the order's state is reloaded.
            StateMentCodeDialog.showDialog2(getActivity(), dataBean.getCheckCode(), getString(R.string.statement_code_msg)).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    refreshLayout.autoRefresh();
                }
            });
        }

        @Override
        public void onOrderDeleteClick(DataBean dataBean) {
            // Deletion runs only after the user confirms; bidQuoteOrderDelete then sends the
            // request.
            CommDialogHelper.builder().withNoticeWords("删除订单不可恢复，请确认是否删除订单？").withLeftWords("取消").withRightWords("确定")
                    .withCenterRightWords(false)
                    .withRightCallBack(() -> bidQuoteOrderDelete(dataBean.getOrderNum()))
                    .build().
                    showDialog(activity);
        }

        @Override
        public void onEvaluationClick(DataBean dataBean) {
            EvaluatePublishActivity.launch(activity, dataBean.getBusinessInfo().getId() + "", dataBean.getOrderNum(), SharedFileUtils.getPhoneNumber());
        }

        @Override
        public void onEvaluationLookClick(DataBean dataBean) {
            EvaluateLookActivity.launch(activity, dataBean.getOrderNum());
        }

        @Override
        public void onOrderDetailClick(DataBean dataBean) {
            // Maps the row's module code to a ServiceModule: seven modules open the repair detail
            // screen, SERVICE_1002 opens the insurance detail screen, and any other module does
            // nothing.
            switch (ServiceModule.SERVICE_1001.stateToObj(dataBean.getServiceModule())) {
                case SERVICE_1001:
                case SERVICE_2001:
                case SERVICE_3004:
                case SERVICE_3005:
                case SERVICE_3008:
                case SERVICE_1004:
                case SERVICE_3030:
                    RepairBidQuoteOrderDetailActivity.launch(activity, dataBean.getServiceModule(), dataBean.getOrderNum());
                    break;
                case SERVICE_1002:
                    InsuranceBidQuoteOrderDetailActivity.launch(activity, dataBean.getOrderNum());
                    break;
            }
        }

        @Override
        public void shopsCancle(DataBean dataBean) {
            if (dataBean != null) {
                // payMode 1 opens the refund screen with the flag true and payMode 2 with false;
                // other modes open nothing.
                if (dataBean.getPayMode() == 1) {
                    RefundShopsActivity.launch(activity, dataBean.getReason(),
                            dataBean.getRefundTime(), dataBean.getRefundState(), dataBean.getOrderState(),
                            true);
                } else if (dataBean.getPayMode() == 2) {
                    RefundShopsActivity.launch(activity, dataBean.getReason(),
                            dataBean.getRefundTime(), dataBean.getRefundState(), dataBean.getOrderState(),
                            false);
                }
            }
        }

        @Override
        public void onRefundDetailClick(String id) {
            RefundDetailActivity.launch(activity, id);
        }

        @Override
        public void onRepairFollowClick(String orderNum) {
            RepairFollowDetailActivity.launch(activity, orderNum);
        }
    };

    @Override
    public void initData() {
        // The first load goes through the state layout's onRefresh, which is the same call the
        // filter event uses.
        layoutSmartC.onRefresh();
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
    public void getBidQuoteOrderList() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.order.user.list");
        params.put("username", SharedFileUtils.getInstance(activity).getUserName());
        params.put("state", mBidOrderState);
        params.put("page", page);
        // With the filter at "-1" the request has no serviceModule key at all.
        if (!"-1".equals(serviceModuleOrder)) {
            params.put("serviceModule", serviceModuleOrder);
        }
        params.put("pageSize", "10");
        // The presenter answers through getBidQuoteOrderListResult or
        // getBidQuoteOrderListWithEmptyResult.
        mvpPresenter.getBidQuoteOrderList(params);
    }

    @Override
    public void getBidQuoteOrderListWithEmptyResult() {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // An empty refresh clears the old rows and shows the empty view. An empty load-more with
        // rows on screen keeps them and marks the end, for example 10 rows and an empty page 2.
        // With no rows, it shows the empty view.
        if (refresh) {
            mDataBeanList.clear();
            layoutSmartC.showEmptyView();
        } else {
            if (mDataBeanList.size() > 0) {
                refreshLayout.setNoMoreData(true);
            } else {
                layoutSmartC.showEmptyView();
            }
        }
        mBidQuoteOrderListAdapter.notifyDataSetChanged();
    }

    @Override
    public void getBidQuoteOrderListResult(boolean result, String resultMessage, List<DataBean> dataBeanList) {
        // Both finish calls run on every result, which ends whichever indicator started the load.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        layoutSmartC.showNormal();
        if (result) {
            if (refresh) {
                mDataBeanList.clear();
                mDataBeanList.addAll(dataBeanList);
                // After the refresh has replaced the list's contents, setNewData points the
                // adapter at mDataBeanList again.
                mBidQuoteOrderListAdapter.setNewData(mDataBeanList);
            } else {
                mDataBeanList.addAll(dataBeanList);
            }
        } else {
            if (!refresh) {
                // A failed load-more steps page back: from page 2, onLoadMore asked for 3, and the
                // failure returns page to 2, so the next attempt asks for 3 again.
                page--;
            }
            if (isVisibleToUserState) {
                showToast(resultMessage);
            }
            layoutSmartC.showErrorView();
        }
        mBidQuoteOrderListAdapter.notifyDataSetChanged();
    }

    @Override
    public void bidQuoteOrderDelete(String orderNum) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.order.user.delete");
        params.put("username", SharedFileUtils.getInstance(activity).getUserName());
        params.put("orderNum", orderNum);
        mvpPresenter.bidQuoteOrderDelete(params);
        // The loading indicator stays until bidQuoteOrderDeleteResult hides it.
        showLoading("");
    }


    @Override
    public void bidQuoteOrderDeleteResult(boolean result, String resultMessage, String orderNum) {
        hideLoading();
        if (result) {
            // Removes only the first row whose orderNum matches, at its index in the list shared
            // with the adapter; an empty orderNum or no match removes nothing.
            for (int i = 0; i < mDataBeanList.size(); i++) {
                if (!TextUtils.isEmpty(orderNum) && orderNum.equals(mDataBeanList.get(i).getOrderNum())) {
                    mBidQuoteOrderListAdapter.remove(i);
                    return;
                }
            }
        } else {
            showToast(resultMessage);
        }
    }


    /**
     * 订单事件回调，刷新列表
     */
    @Override
    public void onEventMainThread(EvenTag tag) {
        super.onEventMainThread(tag);
        if (tag == null) {
            return;
        }
        // Detail, insurance-agree and order-confirm tags start a pull refresh. orderRefreshFilter
        // takes the new module filter from the event value and reloads through the state layout.
        // Other tags are ignored.
        if (!"bidQuoteOrderDetail".equals(tag.getTag()) && !"insuranceBidAgree".equals(tag.getTag())
                && !"orderConfirmSuccess".equals(tag.getTag())) {
            if ("orderRefreshFilter".equals(tag.getTag())) {
                serviceModuleOrder = ((ServiceOrderFilter) tag.getVal()).getServiceModule();
                layoutSmartC.onRefresh();
            }
        } else {
            refreshLayout.autoRefresh();
        }

    }


}
