/*
 * Shows one vehicle's repair order list, fetched page by page through the presenter, with actions
 * on each order. launch passes the vehicle's carSequence as an intent extra, onGetBundle reads it
 * back, and every request sends it along with fixed filters. onCreate binds views, then initUI
 * wires the adapter and the SmartLayout refresh listener, and only then does initData fire that
 * listener for the first page. The refresh flag and page counter, set by either refresh path or by
 * load-more, tell the two presenter callbacks whether to replace or append the shared
 * mDataBeanList.
 */
package com.jallalor.bid.activity.mine.vehicle.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.pay.view.CommonPayActivity;
import com.jallalor.bid.activity.mine.evaluate.view.EvaluateLookActivity;
import com.jallalor.bid.activity.mine.evaluate.view.EvaluatePublishActivity;
import com.jallalor.bid.activity.mine.follow.view.RepairFollowDetailActivity;
import com.jallalor.bid.activity.mine.refund.view.RefundDetailActivity;
import com.jallalor.bid.activity.mine.refund.view.RefundShopsActivity;
import com.jallalor.bid.activity.service.common.presenter.BidQuoteOrderListPresenter;
import com.jallalor.bid.activity.service.common.view.BidQuoteOrderListView;
import com.jallalor.bid.activity.service.goldstore.GoldStoreActivity;
import com.jallalor.bid.activity.service.insurance.view.ElectronicsPolicyActivity;
import com.jallalor.bid.activity.service.insurance.view.InsuranceBidQuoteOrderDetailActivity;
import com.jallalor.bid.activity.service.repair.view.RepairBidQuoteOrderDetailActivity;
import com.jallalor.bid.adapter.service.BidQuoteOrderListAdapter;
import com.jallalor.bid.adapter.service.MatainRecordAdapter;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.dialog.StateMentCodeDialog;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.nav.SelectNavPopupWindow2;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.cly.sdk.bean.order.OrderListResponse;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * @desc: 车辆维修记录
 */
public class MainTainRecordActivity extends BaseMVPActivity<BidQuoteOrderListPresenter> implements BidQuoteOrderListView {
    /**
     * Vehicle key from the launching intent, sent as the carSequence filter on every page request.
     */
    private String carSequence;

    /**
     * 列表布局
     */
    @BindView(R.id.pullRefreshMainTain)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    JbtRefreshLayout refreshLayout;
    @BindView(R.id.layoutSmartC)
    SmartLayout layoutSmartC;
    /**
     * True for a first-page reload from either refresh path, false for load-more. It decides
     * between replace and append, and how empty or failed results are shown.
     */
    private boolean refresh;
    /**
     * 1-based page index sent to the server: reset to 1 on refresh, incremented on load-more, and
     * rolled back when a load-more fails.
     */
    private int page = 1;
    private MatainRecordAdapter mBidQuoteOrderListAdapter;
    /**
     * Backing list shared with the adapter, which is built with it and handed it again by
     * setNewData, so appending here and then calling notifyDataSetChanged updates the screen.
     */
    private List<OrderListResponse.DataBean> mDataBeanList = new ArrayList<>();
    @BindView(R.id.tvTitleNew)
    TextView tvTitleNew;
    private String mBidOrderState;
    private int switchFrom;

    /**
     * 导航
     */
    private SelectNavPopupWindow2 menuWindow;

    @Override
    protected BidQuoteOrderListPresenter createPresenter() {
        return new BidQuoteOrderListPresenter(this, lifecycleSubject);
    }

    /**
     * Entry point; the carSequence extra set here is the one onGetBundle reads.
     */
    public static void launch(Activity activity, String carSequence) {
        Intent intent = new Intent(activity, MainTainRecordActivity.class);
        intent.putExtra("carSequence", carSequence);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // Read from getIntent() rather than from the bundle argument, using the same key as
        // launch.
        carSequence = getIntent().getStringExtra("carSequence");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tain_record);
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        tvTitleNew.setText("维修记录");
        mBidQuoteOrderListAdapter = new MatainRecordAdapter(mDataBeanList, switchFrom);
        mBidQuoteOrderListAdapter.setOnBidQuoteOrderClickListener(mOnBidQuoteOrderClickListener);
        GuiHelper.getInstance().initRecycleView(activity, mRecyclerView, mBidQuoteOrderListAdapter, 0);
        // A 1dp spacer header sits above the order rows.
        View headerView = getLayoutInflater().inflate(R.layout.item_headerview_space_1dp, null);
        mBidQuoteOrderListAdapter.addHeaderView(headerView);
        // Shared entry for the first load and for SmartLayout's own refresh: it shows the loading
        // view, resets to page 1 and requests.
        layoutSmartC.setOnRefreshListener(new SmartLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                layoutSmartC.showLoadingView();
                refresh = true;
                page = 1;
                getBidQuoteOrderList();
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Pull-down refresh and automatic load-more both go through mSimpleMultiPurposeListener.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
    }

    @Override
    protected void initData() {
        // Fires the listener set in initUI, so the first request starts with refresh true and page
        // 1; this relies on initUI having run just before.
        layoutSmartC.onRefresh();
    }

    /**
     * 获取报价订单列表
     */
    @Override
    public void getBidQuoteOrderList() {
        // Fixed filters are state "0", service modules 1001, 2001 and 3005 (维修, 美容 and 钣金 per the
        // detail switch below) and 10 rows a page; only page and carSequence vary between calls.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.order.user.list");
        params.put("username", SharedFileUtils.getInstance(activity).getUserName());
        params.put("state", "0");
        params.put("page", page);
        params.put("carSequence", carSequence);
        params.put("serviceModule", "1001,2001,3005");
        params.put("pageSize", "10");
        mvpPresenter.getBidQuoteOrderList(params);
    }

    @Override
    public void getBidQuoteOrderListWithEmptyResult() {
        // Both spinners are stopped, whichever way the request started.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // A refresh with no rows clears the list and shows the empty view. A load-more with no
        // rows but items already loaded means the end was reached, so further load-more is
        // disabled. A load-more with nothing loaded at all shows the error view.
        if (refresh) {
            mDataBeanList.clear();
            layoutSmartC.showEmptyView();
        } else {
            if (mDataBeanList.size() > 0) {
                refreshLayout.setNoMoreData(true);
            } else {
                layoutSmartC.showErrorView();
            }
        }
        mBidQuoteOrderListAdapter.notifyDataSetChanged();
    }

    @Override
    public void getBidQuoteOrderListResult(boolean status, String message, List<OrderListResponse.DataBean> dataBeanList) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // The normal view is shown first; the failure branch then replaces it with the error view.
        layoutSmartC.showNormal();
        if (status) {
            // A refresh replaces the list and a load-more appends to it, e.g. page 2's 10 rows
            // join page 1's 10 to make 20.
            if (refresh) {
                mDataBeanList.clear();
                mDataBeanList.addAll(dataBeanList);
                mBidQuoteOrderListAdapter.setNewData(mDataBeanList);
            } else {
                mDataBeanList.addAll(dataBeanList);
            }
        } else {
            // Undoes the increment from onLoadMore so the next load-more asks for the same page
            // again: a failed page 3 leaves page at 2, and the next load-more requests 3.
            if (!refresh && page > 1) {
                page -= 1;
            }
            layoutSmartC.showErrorView();
        }
        mBidQuoteOrderListAdapter.notifyDataSetChanged();
    }

    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            super.onRefresh(refreshlayout);
            refresh = true;
            page = 1;
            getBidQuoteOrderList();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            super.onLoadMore(refreshlayout);
            // The page is bumped before the request; a failed result rolls it back.
            refresh = false;
            page += 1;
            getBidQuoteOrderList();
        }
    };

    /**
     * 订单条目上控件的点击响应
     */
    private BidQuoteOrderListAdapter.OnBidQuoteOrderClickListener mOnBidQuoteOrderClickListener = new BidQuoteOrderListAdapter.OnBidQuoteOrderClickListener() {

        /**
         * 特殊跳转购买金石
         */
        @Override
        public void onGoldStopClick(OrderListResponse.DataBean dataBean) {
            // Passes the business id as a string, with 1001 as the third argument.
            GoldStoreActivity.launch(activity, "" + dataBean.getBusinessInfo().getId(), 1001);
        }

        /**
         * 导航
         */
        @Override
        public void onNavigationClick(OrderListResponse.DataBean dataBean) {
            // A missing order, missing business info or empty gps string silently does nothing.
            if (dataBean == null || dataBean.getBusinessInfo() == null || TextUtils.isEmpty(dataBean.getBusinessInfo().getGps())) {
                return;
            }
            // The gps string is split on commas and its first two parts are used as coordinates,
            // e.g. "30.1,120.2" gives "30.1" and "120.2". Fewer than two parts does nothing.
            String[] split = dataBean.getBusinessInfo().getGps().split(",");
            if (split.length < 2) {
                return;
            }

            if (menuWindow == null) {
                menuWindow = new SelectNavPopupWindow2(activity, split[0], split[1]);
            } else {
                menuWindow.updateLatLon(split[0], split[1]);
            }

            // The list is used only as the anchor view; the popup appears at the bottom centre.
            menuWindow.showAtLocation(mRecyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

        /**
         * 电话
         */
        @Override
        public void onPhoneClick(OrderListResponse.DataBean dataBean) {
            CommonUtils.phoneRelate(activity, dataBean.getBusinessInfo().getTel());
        }

        /**
         * 去支付
         */
        @Override
        public void onPayClick(OrderListResponse.DataBean dataBean) {
            CommonPayActivity.launch(activity, dataBean.getOrderNum(), 1000);
        }

        /**
         * 查看电子保单
         */
        @Override
        public void onInsurancePolicyClick(OrderListResponse.DataBean dataBean) {
            ElectronicsPolicyActivity.launch(activity, dataBean.getOrderNum(), dataBean.getOrderState());
        }

        /**
         * 领取结算码
         */
        @Override
        public void onFinishOrderCodeClick(OrderListResponse.DataBean dataBean) {
            // Dismissing the code dialog triggers autoRefresh, which goes through onRefresh, so
            // the list is fetched again from page 1.
            StateMentCodeDialog.showDialog2(activity, dataBean.getCheckCode(), getString(R.string.statement_code_msg)).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    refreshLayout.autoRefresh();
                }
            });
        }

        /**
         * 删除订单
         */
        @Override
        public void onOrderDeleteClick(final OrderListResponse.DataBean dataBean) {
            // Only the right button (确定) goes on to bidQuoteOrderDelete with the order number; 取消
            // just closes the dialog.
            CommDialogHelper
                    .builder()
                    .withNoticeWords("删除订单不可恢复，请确认是否删除订单？")
                    .withLeftWords("取消")
                    .withRightWords("确定")
                    .withCenterRightWords(false)
                    .withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                        @Override
                        public void onRightClick() {
                            bidQuoteOrderDelete(dataBean.getOrderNum());
                        }
                    })
                    .build()
                    .showDialog(activity);
        }

        /**
         * 评价
         */
        @Override
        public void onEvaluationClick(OrderListResponse.DataBean dataBean) {
            EvaluatePublishActivity.launch(activity, "" + dataBean.getBusinessInfo().getId(), dataBean.getOrderNum(), SharedFileUtils.getPhoneNumber());
        }

        @Override
        public void onEvaluationLookClick(OrderListResponse.DataBean dataBean) {
            EvaluateLookActivity.launch(activity, dataBean.getOrderNum());
        }

        /**
         * 订单详情
         */
        @Override
        public void onOrderDetailClick(final OrderListResponse.DataBean dataBean) {
            // stateToObj is called on SERVICE_1001 to map the order's module code to a
            // ServiceModule constant. The seven repair-like modules share one detail screen,
            // insurance (1002) has its own, and any other module does nothing.
            switch (ServiceModule.SERVICE_1001.stateToObj(dataBean.getServiceModule())) {

                case SERVICE_2001:        // 美容
                case SERVICE_3004:        // 喷漆
                case SERVICE_3005:        // 钣金
                case SERVICE_3008:        // 汽车玻璃
                case SERVICE_3030:        // 功能件
                case SERVICE_1004:        // 自营
                case SERVICE_1001:        // 维修
                    RepairBidQuoteOrderDetailActivity.launch(activity, dataBean.getServiceModule(), dataBean.getOrderNum());
                    break;
                case SERVICE_1002:        // 保险
                    InsuranceBidQuoteOrderDetailActivity.launch(activity, dataBean.getOrderNum());
                    break;
                default:
                    break;
            }
        }

        /**
         * 退款售后
         */
        @Override
        public void shopsCancle(OrderListResponse.DataBean item) {
            // Null items are ignored. payMode 1 opens the refund page with the flag true, payMode
            // 2 opens it with false, and any other mode opens nothing.
            if(item!=null){
                //按支付方式 1 或 2 打开退款页面
                if(item.getPayMode()==1){
                    RefundShopsActivity.launch(activity,item.getReason(),item.getRefundTime(),item.getRefundState(),item.getOrderState(),true);
                }else if(item.getPayMode()==2){
                    RefundShopsActivity.launch(activity,item.getReason(),item.getRefundTime(),item.getRefundState(),item.getOrderState(),false);
                }
            }

        }

        /**
         * 跳转退款详情
         */
        @Override
        public void onRefundDetailClick(String orderNum) {
            RefundDetailActivity.launch(activity, orderNum);
        }


        /**
         * 跳转维修跟进
         */
        @Override
        public void onRepairFollowClick(String orderNum) {
            RepairFollowDetailActivity.launch(activity, orderNum);
        }
    };


    @Override
    public void bidQuoteOrderDelete(String orderNum) {

    }

    @Override
    public void bidQuoteOrderDeleteResult(boolean status, String code, String message) {

    }

    @OnClick({R.id.tvTitleNew})
    public void itemClick(View v) {
        switch (v.getId()) {
            case R.id.tvTitleNew:
                // The title text doubles as the back control.
                onBackPressed();
                break;
        }
    }
}
