/*
 * Loads one bid-quote order from the server and shows it, with buttons to act on it. The launch
 * methods put the order number, and optionally a service module, into the intent, and onGetBundle
 * reads them back. onCreate builds a header and footer around an expandable item list, then starts
 * a load through the SmartLayout refresh listener; bidQuoteOrderDetail sends the request through
 * the presenter. bidQuoteOrderDetailResult stores the order in repairBiddingResponse, refills the
 * list and calls updateUi and setOrderState. Those set the labels of the three bottom buttons, and
 * the click handlers choose their action by that label text. A successful cancel reloads the
 * screen, a successful delete closes it, and EventBus tags from other screens also trigger a
 * reload.
 */
package com.jallalor.bid.activity.service.repair.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.pay.view.CommonPayActivity;
import com.jallalor.bid.activity.mine.evaluate.view.EvaluateLookActivity;
import com.jallalor.bid.activity.mine.evaluate.view.EvaluatePublishActivity;
import com.jallalor.bid.activity.mine.refund.view.RefundDetailActivity;
import com.jallalor.bid.activity.mine.refund.view.RefundPublishActivity;
import com.jallalor.bid.activity.mine.refund.view.RefundShopsActivity;
import com.jallalor.bid.activity.service.repair.presenter.RepairBidQuoteOrderDetailPresenter;
import com.jallalor.bid.adapter.repair.ProjectExpandAdapter;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.dialog.StateMentCodeDialog;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.model.eums.BidQuoteOrderDetailState;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.view.nav.SelectNavPopupWindow2;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.cly.sdk.bean.order.BusinessOrderInfo;
import com.jallalor.cly.sdk.bean.order.ItemListBean;
import com.jallalor.cly.sdk.bean.order.OrderDetailsResponse;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.cly.sdk.bean.service.ServiceRepairType;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:竞价订单详情
 */
public class RepairBidQuoteOrderDetailActivity extends BaseMVPActivity<RepairBidQuoteOrderDetailPresenter> implements RepairBidQuoteOrderDetailView {

    /**
     * Intent extra keys, written by the two launch overloads and read back in onGetBundle.
     */
    private static final String ORDER_NUMBER = "orderNum";
    private static final String SERVICE_MOUDLE = "serviceModule";
    /**
     * These views live in the inflated header and footer layouts rather than the content view, so
     * initUI looks each one up with findViewById instead of ButterKnife.
     */
    private TextView mTvOrderState, tv_score, tvSignLabel, tvDoorPrice, tvDoorPriceKey, tvBusinessName, tvOrderCarNum, tvOrderCarVehicle, tvOrderCount, tvPhone, tvAddress, tvTimeAppointDetail, tvTotalPriceOrderConfirm, tvOriPriceOrder, tvProjectCountKey, tvMaterialTotalPrice, tvTimeTotalPrice, tvFreightPrice, tvServicePrice, tvReturnPrice, tvServicePayPrice, tvOrderNumber, tvOrderTime, tvOrderPayType, tvOrderInvoiceWay, tvOrderInvoiceRe, tvServiceAppoint;
    private RelativeLayout rlTimeOrderConfirm, rlServiceAppoint;
    /**
     * Bottom action buttons. setOrderState sets their visibility and text, and the click handlers
     * compare that exact text to pick an action, so changing a label here means changing the
     * matching string comparison too.
     */
    @BindView(R.id.tvLeftController)
    TextView mTvLeftController;
    @BindView(R.id.tvMiddleController)
    TextView mTvMiddleController;
    @BindView(R.id.tvRightController)
    TextView mTvRightController;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.layoutSmart)
    JbtRefreshLayout refreshLayout;
    @BindView(R.id.layoutSmartC)
    SmartLayout layoutSmartC;
    @BindView(R.id.expandListView)
    ExpandableListView expandListView;
    @BindView(R.id.layoutController)
    LinearLayout mLayoutController;
    /**
     * One list shared with the adapter; each successful load clears and refills it in place rather
     * than replacing the reference.
     */
    private List<ItemListBean> itemListBeans = new ArrayList<>();
    private ProjectExpandAdapter mAapter;
    /**
     * Filled in initUI from the pay_mode string array resource.
     */
    List<String> listMode;
    LinearLayout linearTotalPrice;
    private TextView tvServiceMode;
    private TextView tvDistance;
    private RatingBar ratingBar;
    private TextView tvServiceTime;
    private TextView tvItemCount;


    /**
     * Comes from the intent and is used for the detail request, payment and evaluation screens;
     * cancel and delete send the order number from the loaded response instead.
     */
    private String orderNum;  //订单编号
    /**
     * Falls back to SERVICE_1001 when the intent has no module, and each successful detail
     * response overwrites it with the server's value.
     */
    private int serviceModule;
    /**
     * Created on the first tap on the distance text, then reused with new coordinates on later
     * taps.
     */
    private SelectNavPopupWindow2 menuWindow;


    /**
     * Opens the detail screen with an explicit service module, which the adapter is created with
     * before the first response arrives.
     */
    public static void launch(Activity activity, int serviceModule,String orderNum) {
        Intent intent = new Intent(activity, RepairBidQuoteOrderDetailActivity.class);
        intent.putExtra(ORDER_NUMBER, orderNum);
        intent.putExtra(SERVICE_MOUDLE, serviceModule);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    /**
     * Without a module, onGetBundle uses SERVICE_1001 until the first response replaces it.
     */
    public static void launch(Activity activity, String orderNum) {
        Intent intent = new Intent(activity, RepairBidQuoteOrderDetailActivity.class);
        intent.putExtra(ORDER_NUMBER, orderNum);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        serviceModule = getIntent().getIntExtra(SERVICE_MOUDLE, ServiceModule.SERVICE_1001.getServiceModule());
        orderNum = getIntent().getStringExtra(ORDER_NUMBER);
    }

    @Override
    protected RepairBidQuoteOrderDetailPresenter createPresenter() {
        return new RepairBidQuoteOrderDetailPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, which looks up the annotated views in
        // the content layout.
        setContentView(R.layout.act_repair_bid_quote_order_detail);
        ButterKnife.bind(this);
        // Registered before initData so a tag posted during the first load is still received;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        // initUI has to run first: it installs the SmartLayout refresh listener and the adapter
        // that initData's load depends on.
        initUI();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initUI() {
        mTvTitle.setText("订单详情");
        mTvRight.setVisibility(View.GONE);
        // The adapter gets the module from the intent, because no response has been loaded at this
        // point.
        mAapter = new ProjectExpandAdapter(activity,serviceModule);
        // Inflated with no parent and then attached below as the list header, so it scrolls
        // together with the items.
        View headView = LayoutInflater.from(activity).inflate(R.layout.headview_repair_bid_quote_order_detail, null);
        mTvOrderState = (TextView) headView.findViewById(R.id.tvOrderState);
        tvTimeAppointDetail = (TextView) headView.findViewById(R.id.tvTimeAppointDetail);
        tvTimeAppointDetail.setText("预约服务时间");
        tvProjectCountKey = (TextView) headView.findViewById(R.id.tvProjectCountKey);
        mTvValidateTime = (TextView) headView.findViewById(R.id.tvValidateTime);
        tvBusinessName = (TextView) headView.findViewById(R.id.tvBusinessName);
        rlServiceAppoint = (RelativeLayout) headView.findViewById(R.id.rlServiceAppoint);
        tvServiceAppoint = (TextView) headView.findViewById(R.id.tvServiceAppoint);
        tvSignLabel = (TextView) headView.findViewById(R.id.tvSignLabel);
        tv_score = (TextView) headView.findViewById(R.id.tv_score);
        tvOrderCount = (TextView) headView.findViewById(R.id.tvOrderCount);
        tvPhone = (TextView) headView.findViewById(R.id.tvPhone);
        // This activity handles the phone and distance taps in its onClick override.
        tvPhone.setOnClickListener(this);
        tvAddress = (TextView) headView.findViewById(R.id.tvAddress);
        tvDistance = (TextView) headView.findViewById(R.id.tvDistance);
        tvDistance.setOnClickListener(this);
        ratingBar = (RatingBar) headView.findViewById(R.id.ratingBar);
        tvServiceMode = (TextView) headView.findViewById(R.id.tvServiceMode);
        tvServiceTime = (TextView) headView.findViewById(R.id.tvServiceTime);
        tvItemCount = (TextView) headView.findViewById(R.id.tvItemCount);

        // updateUi sets this row's visibility from arriveTime, which runs after the car-wash check
        // in bidQuoteOrderDetailResult, so updateUi's setting is the one that stays.
        rlTimeOrderConfirm = (RelativeLayout) headView.findViewById(R.id.rlTimeOrderConfirm);

        View footView = LayoutInflater.from(activity).inflate(R.layout.footview_repair_bid_quote_order_detail, null);
        linearTotalPrice = (LinearLayout) footView.findViewById(R.id.linearTotalPrice);
        tvMaterialTotalPrice = (TextView) footView.findViewById(R.id.tvMaterialTotalPrice);
        tvTimeTotalPrice = (TextView) footView.findViewById(R.id.tvTimeTotalPrice);
        tvDoorPrice = (TextView) footView.findViewById(R.id.tvDoorPrice);
        tvDoorPriceKey = (TextView) footView.findViewById(R.id.tvDoorPriceKey);
        tvFreightPrice = (TextView) footView.findViewById(R.id.tvFreightPrice);
        tvServicePrice = (TextView) footView.findViewById(R.id.tvServicePrice);
        tvReturnPrice = (TextView) footView.findViewById(R.id.tvReturnPrice);
        tvServicePayPrice = (TextView) footView.findViewById(R.id.tvServicePayPrice);
        tvOrderNumber = (TextView) footView.findViewById(R.id.tvOrderNumber);
        tvOrderTime = (TextView) footView.findViewById(R.id.tvOrderTime);
        tvOrderPayType = (TextView) footView.findViewById(R.id.tvOrderPayType);

        tvOrderInvoiceWay = (TextView) footView.findViewById(R.id.tvOrderInvoiceWay);
        tvOrderInvoiceRe = (TextView) footView.findViewById(R.id.tvOrderInvoiceRe);

        tvOrderCarNum = (TextView) footView.findViewById(R.id.tvOrderCarNum);
        tvOrderCarVehicle = (TextView) footView.findViewById(R.id.tvOrderCarVehicleValue);

        tvOriPriceOrder = (TextView) footView.findViewById(R.id.tvOriPriceOrder);

        tvTotalPriceOrderConfirm = (TextView) footView.findViewById(R.id.tvTotalPriceOrderConfirm);

        // The header and footer are added before setAdapter below, the order older ListView
        // versions require.
        expandListView.addHeaderView(headView);
        expandListView.addFooterView(footView);

        // Only pull-to-refresh is used; its listener reloads the detail.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);          //刷新加载更多监听
        mAapter.setDatas(itemListBeans);
        expandListView.setAdapter(mAapter);
        listMode = Arrays.asList(getResources().getStringArray(R.array.pay_mode));
        // Every full load goes through this listener: it shows the loading view, then requests the
        // detail; initData reaches it by calling layoutSmartC.onRefresh().
        layoutSmartC.setOnRefreshListener(new SmartLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                layoutSmartC.showLoadingView();
                bidQuoteOrderDetail();
            }
        });
    }

    @Override
    protected void initData() {
        // Used by onCreate and by onEvent to reload the whole screen.
        layoutSmartC.onRefresh();
    }

    @Override
    public void bidQuoteOrderDetail() {
        // Request parameters: the method name, the user, this order and, only when a non-empty
        // stored location exists, a gps entry.
        WeakHashMap<String, Object> maps = new WeakHashMap<>();
        maps.put("method", "ims.bid.order.user.details");
        maps.put("username", SharedFileUtils.getInstance(activity).getUserName());
        maps.put("orderNum", orderNum);
        if (!TextUtils.isEmpty(SharedFileUtils.getInstance(activity).getMineAddressLatLon())) {
            maps.put("gps", SharedFileUtils.getInstance(activity).getMineAddressLatLon());
        }
        mvpPresenter.bidQuoteOrderDetail(maps);
    }


    private OrderDetailsResponse.DataBean.RepairBiddingBean repairBiddingResponse;

    @Override
    public void bidQuoteOrderDetailResult(boolean success, String msg, OrderDetailsResponse repairNetResponse) {
        // Hides any loading dialog left by cancel and ends a pull-to-refresh, whether or not the
        // request succeeded.
        hideLoading();
        refreshLayout.finishRefresh();
        // A successful call whose data is null falls through to the toast and error view.
        if (success && repairNetResponse.getData() != null) {
            layoutSmartC.showNormal();
            // Picks which sub-object holds the order by module: 1001/2001 use repairBidding,
            // 3004/1004 use maintainOrder, 3005 metalOrder, 3030 discountOrder and 3008
            // carWashOrder. Any other module leaves repairBiddingResponse at its previous value,
            // which is null on the first load.
            serviceModule=repairNetResponse.getData().getServiceModule();
            switch (ServiceModule.SERVICE_1001.stateToObj(serviceModule)){
                case SERVICE_1001:
                case SERVICE_2001:
                    repairBiddingResponse = repairNetResponse.getData().getRepairBidding();
                    break;
                case SERVICE_3004:
                case SERVICE_1004:
                    repairBiddingResponse = repairNetResponse.getData().getMaintainOrder();
                    break;
                case SERVICE_3005:
                    repairBiddingResponse = repairNetResponse.getData().getMetalOrder();
                    break;
                case SERVICE_3030:
                    repairBiddingResponse = repairNetResponse.getData().getDiscountOrder();
                    break;
                case SERVICE_3008:
                    repairBiddingResponse = repairNetResponse.getData().getCarWashOrder();
                    // For car wash, the appointment-time row is shown only when the merchant's
                    // supportAppointment equals 1.
                    if (repairBiddingResponse != null && repairBiddingResponse.getBusinessInfo() != null) {
                        if (repairBiddingResponse.getBusinessInfo().getSupportAppointment() == 1) {
                            rlTimeOrderConfirm.setVisibility(View.VISIBLE);
                        } else {
                            rlTimeOrderConfirm.setVisibility(View.GONE);
                        }
                    }
                    break;
            }

            // Returning here keeps the normal view visible but leaves the list and header as they
            // were.
            if (repairBiddingResponse == null) {
                return;
            }
            itemListBeans.clear();
            itemListBeans.addAll(repairBiddingResponse.getItemList());
            mAapter.setDatas(itemListBeans);
            // Expands every group so all items show open; for example, three items expand groups
            // 0, 1 and 2.
            for (int i = 0; i < itemListBeans.size(); i++) {
                expandListView.expandGroup(i);
            }

            // updateUi reads repairBiddingResponse through setOrderState, so the field has to be
            // set before this call.
            updateUi(repairBiddingResponse);
            mAapter.notifyDataSetChanged();
        } else {
            showToast(msg);
            layoutSmartC.showErrorView();
        }
    }

    @Override
    public void bidQuoteOrderDetailResultErrors(boolean success, String msg, String backCode) {
        // Shows the back code as a toast and closes the screen rather than showing the error view.
        showToast(backCode);
        finish();
    }

    @Override
    public void bidQuoteOrderCancel(String reason) {
        WeakHashMap<String, Object> maps = new WeakHashMap<>();
        maps.put("method", "ims.bid.order.user.cancel");
        maps.put("username", SharedFileUtils.getInstance(activity).getUserName());
        maps.put("orderNum", repairBiddingResponse.getOrderNum());
        maps.put("reason", reason);
        mvpPresenter.bidQuoteOrderCancel(maps);
        // The loading dialog is hidden by bidQuoteOrderDetailResult after the reload, or directly
        // on failure.
        showLoading("订单取消中...");
    }

    @Override
    public void bidQuoteOrderCancelResult(boolean success, String msg) {
        if (success) {
            // This activity is itself subscribed to this tag, so onEvent also calls initData, in
            // addition to the direct reload below.
            EventBus.getDefault().post(
                    EvenTag.build("bidQuoteOrderDetail", null));
            bidQuoteOrderDetail();
        } else {
            hideLoading();
            showToast(msg);
        }
    }

    @Override
    public void bidQuoteOrderDelete() {
        WeakHashMap<String, Object> maps = new WeakHashMap<>();
        maps.put("method", "ims.bid.order.user.delete");
        maps.put("username", SharedFileUtils.getInstance(activity).getUserName());
        maps.put("orderNum", repairBiddingResponse.getOrderNum());
        mvpPresenter.bidQuoteOrderDelete(maps);
        showLoading("订单删除中...");
    }

    @Override
    public void bidQuoteOrderDeleteResult(boolean success, String msg) {
        hideLoading();
        if (success) {
            // Both tags are posted so other subscribed screens can refresh before this one closes.
            EventBus.getDefault().post(
                    EvenTag.build("bidQuoteOrderDetail", null));
            EventBus.getDefault().post(
                    EvenTag.build("bidQuoteOrderMessageUpdate", null));
            finish();
        } else {
            showToast(msg);
        }
    }

    /**
     * Pull-to-refresh reloads the detail; load-more is disabled in initUI, so onLoadMore only
     * calls the parent.
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            bidQuoteOrderDetail();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            super.onLoadMore(refreshlayout);
        }
    };


    /**
     * Fills the header, footer and action bar from one loaded order; a null order changes nothing.
     */
    private void updateUi(OrderDetailsResponse.DataBean.RepairBiddingBean bidQuoteOrder) {
        if (bidQuoteOrder == null) {
            return;
        }

        setOrderState(bidQuoteOrder.getOrderState(), bidQuoteOrder.getCancelState(), bidQuoteOrder.getRefundState(), bidQuoteOrder.getPayMode());

        BusinessOrderInfo businessInfo = bidQuoteOrder.getBusinessInfo();

        ratingBar.setStarCount(5);
        // A missing evaluateLevel shows zero stars; otherwise it must be a numeric string, such as
        // "4.5", as parseFloat throws on other text. businessInfo must not be null.
        ratingBar.setStar(TextUtils.isEmpty(businessInfo.getEvaluateLevel()) ? 0f : Float.parseFloat(businessInfo.getEvaluateLevel()));
        tvBusinessName.setText(businessInfo.getCompany());

        tvSignLabel.setText(businessInfo.getCertifiedStateDesc());
        tv_score.setText(businessInfo.getEvaluateLevel());
        // Appending "" makes a String, since setText with an int would treat the number as a
        // resource id.
        tvOrderCount.setText(businessInfo.getCount() + "");

        tvAddress.setText(businessInfo.getAddress());
        // A distance of "3.2" shows as "3.2KM"; an empty one shows the "distance not obtained"
        // text.
        if (!TextUtils.isEmpty(businessInfo.getDistance())) {
            tvDistance.setText(businessInfo.getDistance() + "KM");
        } else {
            tvDistance.setText("未获取到距离");
        }
        // Shows the item count, for example "共计4项" for four items; the item list must not be null
        // here.
        tvItemCount.setText("共计" + bidQuoteOrder.getItemList().size() + "项");

        //服务类型
        tvServiceMode.setText(ServiceModule.getServiceType(bidQuoteOrder.getServiceType()));
        // Shows the appointment-type row for modules 3004, 3005, 3030 and 3008, using the first
        // item's appointment type name when items exist; every other module hides it.
        switch (ServiceModule.SERVICE_1001.stateToObj(bidQuoteOrder.getServiceModule())){
            case SERVICE_3004:
            case SERVICE_3005:
            case SERVICE_3030:
            case SERVICE_3008:
                if (bidQuoteOrder.getItemList() == null ||  bidQuoteOrder.getItemList().size() == 0) {
                    rlServiceAppoint.setVisibility(View.GONE);
                } else {
                    rlServiceAppoint.setVisibility(View.VISIBLE);
                    tvServiceAppoint.setText(bidQuoteOrder.getItemList().get(0).getAppointMentTypeName());
                }
                break;
            default:
                rlServiceAppoint.setVisibility(View.GONE);
                break;
        }

        // The service time row appears only when arriveTime is set, and its compound drawables are
        // cleared.
        if ( !TextUtils.isEmpty(bidQuoteOrder.getArriveTime())) {
            rlTimeOrderConfirm.setVisibility(View.VISIBLE);
            tvServiceTime.setText(bidQuoteOrder.getArriveTime());
            tvServiceTime.setCompoundDrawables(null, null, null, null);
        } else {
            rlTimeOrderConfirm.setVisibility(View.GONE);
        }

        // Price section. Module 1001 only changes the section label. The other listed modules use
        // the choose-project label and hide the total-price block; that check reads the
        // serviceModule field, which the result handler has already set from this response.
        switch (ServiceModule.SERVICE_1001.stateToObj(bidQuoteOrder.getServiceModule())){
            case SERVICE_1001:
            case SERVICE_3004:
            case SERVICE_1004:
            case SERVICE_3005:
            case SERVICE_3030:
            case SERVICE_3008:
                if(ServiceModule.SERVICE_1001 == ServiceModule.SERVICE_1001.stateToObj(bidQuoteOrder.getServiceModule())){
                    tvProjectCountKey.setText("竞价项目内容");
                }else if(ServiceModule.SERVICE_1001.stateToObj(serviceModule)==ServiceModule.SERVICE_3004||
                        ServiceModule.SERVICE_1001.stateToObj(serviceModule)==ServiceModule.SERVICE_1004||
                        ServiceModule.SERVICE_1001.stateToObj(serviceModule)==ServiceModule.SERVICE_3005||
                        ServiceModule.SERVICE_1001.stateToObj(serviceModule)==ServiceModule.SERVICE_3030||
                        ServiceModule.SERVICE_1001.stateToObj(serviceModule)==ServiceModule.SERVICE_3008
                        ){
                    tvProjectCountKey.setText(getString(R.string.project_count_choose));
                    linearTotalPrice.setVisibility(View.GONE);
                }
                tvMaterialTotalPrice.setText(activity.getString(R.string.unit_money_en) + bidQuoteOrder.getTotalMaterial());
                tvTimeTotalPrice.setText(activity.getString(R.string.unit_money_en) + bidQuoteOrder.getTotalHour());
                // Shop service hides the door fee; other service types show the door fee, or
                // "0.00" when it is empty.
                if (bidQuoteOrder.getServiceType() == ServiceRepairType.SERVICE_TYPE_0_SHOPS.getServiceRepairType()) {
                    tvDoorPrice.setVisibility(View.GONE);
                    tvDoorPriceKey.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(bidQuoteOrder.getToDoor())) {
                        tvDoorPrice.setText(activity.getString(R.string.unit_money_en) + bidQuoteOrder.getToDoor());
                    } else {
                        tvDoorPrice.setText(activity.getString(R.string.unit_money_en) + "0.00");
                    }

                }

                // The strike-through flag is OR'd into the paint's existing flags so that the
                // other flags stay set.
                tvOriPriceOrder.setText("原价" + activity.getString(R.string.unit_money_en) + bidQuoteOrder.getOriginalPrice());
                tvOriPriceOrder.getPaint().setFlags(tvOriPriceOrder.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中间划线
                break;
            // Grab-order module 2001 hides both the price breakdown and the original price.
            case SERVICE_2001:
                tvProjectCountKey.setText("抢单项目内容");

                linearTotalPrice.setVisibility(View.GONE);
                tvOriPriceOrder.setVisibility(View.GONE);
                break;

        }
        // Set for every module, including those not in either case above.
        tvTotalPriceOrderConfirm.setText(activity.getString(R.string.unit_money_en) + bidQuoteOrder.getPrice());     //真实价格

        tvOrderNumber.setText("订单编号：" + bidQuoteOrder.getOrderNum());
        tvOrderTime.setText("下单时间：" + TimeUtils.longToTime(bidQuoteOrder.getCreateTime(), -1));
        // A payMode matching neither constant leaves the pay-type text unchanged.
        if (bidQuoteOrder.getPayMode() == ServiceModule.SERVICE_PAY_MODE_1_ONLINE.getServiceModule()) {
            tvOrderPayType.setText("支付方式：" + ServiceModule.SERVICE_PAY_MODE_1_ONLINE.getServiceModuleDesc());
        } else if (bidQuoteOrder.getPayMode() == ServiceModule.SERVICE_PAY_MODE_2_OFFLINE.getServiceModule()) {
            tvOrderPayType.setText("支付方式：" + ServiceModule.SERVICE_PAY_MODE_2_OFFLINE.getServiceModuleDesc());
        }

        // The invoice type always shows the no-invoice description, and the invoice receipt line
        // is hidden when getInvoiceTypeD is true.
        tvOrderInvoiceWay.setText("发票类型：" + ServiceModule.SERVICE_INVOICE_0_NO.getServiceModuleDesc());
        tvOrderInvoiceRe.setVisibility(bidQuoteOrder.getInvoiceTypeD() ? View.GONE : View.VISIBLE);
        if (bidQuoteOrder.getVehicleInfo() != null) {
            // The plate is prefixed with two empty_one strings and shows "无" when missing; the
            // vehicle name falls back to "未知".
            tvOrderCarNum.setText("车牌号： " + activity.getResources().getString(R.string.empty_one) + activity.getResources().getString(R.string.empty_one) + (!TextUtils.isEmpty(bidQuoteOrder.getVehicleInfo().getPlateNum()) ? bidQuoteOrder.getVehicleInfo().getPlateNum() : "无"));
            if (!TextUtils.isEmpty(bidQuoteOrder.getVehicleInfo().getVehicleName())) {
                tvOrderCarVehicle.setText(bidQuoteOrder.getVehicleInfo().getVehicleName());
            } else {
                tvOrderCarVehicle.setText("未知");
            }
        } else {
            tvOrderCarNum.setText("车牌号： " + activity.getResources().getString(R.string.empty_one) + activity.getResources().getString(R.string.empty_one) + "无");
            tvOrderCarVehicle.setText("未知");
        }

    }

    /**
     * Countdown text in the header, found in initUI and shown only for unpaid orders.
     */
    private TextView mTvValidateTime;

    /**
     * Maps the four state codes to one state through BidQuoteOrderDetailState, resets all buttons
     * to invisible and hides the countdown, then shows the buttons for that state. Any state not
     * listed hides the whole button bar.
     */
    private void setOrderState(int orderState, int cancelState, int refundState, int payMode) {
        BidQuoteOrderDetailState state = BidQuoteOrderDetailState.STATE_UNKNOWN.setOrderState(orderState, cancelState, refundState, payMode);
        mTvOrderState.setText(state.getStateDesc());
        mTvLeftController.setVisibility(View.INVISIBLE);
        mTvMiddleController.setVisibility(View.INVISIBLE);
        mTvRightController.setVisibility(View.INVISIBLE);
        mTvValidateTime.setVisibility(View.GONE);
        mLayoutController.setVisibility(View.VISIBLE);
        switch (state) {
            case STATE_UNPAY:
                mTvLeftController.setVisibility(View.INVISIBLE);
                mTvMiddleController.setVisibility(View.VISIBLE);
                mTvRightController.setVisibility(View.VISIBLE);
                mTvMiddleController.setText("取消订单");
                mTvRightController.setText("去支付");
                mTvValidateTime.setVisibility(View.VISIBLE);
                // Remaining time comes from the response's expire and current times, so it does
                // not tick; for example, hourString "2" and minuteString "15" show "剩余：2小时15分".
                HashMap<String, String> hashMap = TimeUtils.timeSlotHoursMinuteSecond(repairBiddingResponse.getExpireTime(),repairBiddingResponse.getCurrentTime());
                String time = hashMap.get("hourString") + "小时" + hashMap.get("minuteString") + "分";
                mTvValidateTime.setText("剩余：" + time);
                break;
            case STATE_PAY:
            case STATE_ACCEPT:
            case STATE_USER_CANCEL:
                mTvLeftController.setVisibility(View.INVISIBLE);
                // Pay mode 1 offers a refund request and 2 offers cancellation; any other mode
                // hides the middle button, while settlement stays on the right in all three
                // states.
                if (payMode == 1) {
                    mTvMiddleController.setVisibility(View.VISIBLE);
                    mTvMiddleController.setText("申请退款");
                } else if (payMode == 2) {
                    mTvMiddleController.setVisibility(View.VISIBLE);
                    mTvMiddleController.setText("取消订单");
                } else {
                    mTvMiddleController.setVisibility(View.INVISIBLE);
                }
                mTvRightController.setVisibility(View.VISIBLE);
                mTvRightController.setText("确认结单");
                break;
            case STATE_FINISH:
                mTvLeftController.setVisibility(View.INVISIBLE);
                mTvMiddleController.setVisibility(View.VISIBLE);
                mTvRightController.setVisibility(View.VISIBLE);
                mTvMiddleController.setText("删除订单");
                mTvRightController.setText("查看评价");
                break;
            case STATE_FINISH_EVA:
                mTvLeftController.setVisibility(View.INVISIBLE);
                mTvMiddleController.setVisibility(View.VISIBLE);
                mTvRightController.setVisibility(View.VISIBLE);
                mTvMiddleController.setText("删除订单");
                mTvRightController.setText("评价晒单");
                break;
            // Invalid and cancelled orders offer only deletion, on the right button.
            case STATE_INVALIDATE: //失效删除
            case STATE_CANCLE:            //取消订单
                mTvLeftController.setVisibility(View.INVISIBLE);
                mTvMiddleController.setVisibility(View.INVISIBLE);
                mTvRightController.setVisibility(View.VISIBLE);
                mTvRightController.setText("删除订单");
                break;
            // A merchant-cancelled order also offers the merchant's cancellation reason on the
            // middle button.
            case STATE_SHOP_CANCLE:
                mTvLeftController.setVisibility(View.INVISIBLE);
                mTvMiddleController.setVisibility(View.VISIBLE);
                mTvMiddleController.setText("取消原因");
                mTvRightController.setVisibility(View.VISIBLE);
                mTvRightController.setText("删除订单");
                break;
            // All four refund states show the refund details button and contact merchant.
            case STATE_REFUND_FAIL:
            case STATE_REFUND_VERY_ING:
            case STATE_REFUND_SUCCESS:
            case STATE_REFUND_ING:
                mTvLeftController.setVisibility(View.INVISIBLE);
                mTvMiddleController.setVisibility(View.VISIBLE);
                mTvMiddleController.setText("退款详情");
                mTvRightController.setVisibility(View.VISIBLE);
                mTvRightController.setText("联系商家");
                break;
            default:
                mLayoutController.setVisibility(View.GONE);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EvenTag event) {
        if (event == null) {
            return;
        }
        if ("insuranceBidAgree".equals(event.getTag())) {
            initData();
        } else if ("bidQuoteOrderDetail".equals(event.getTag())) {
            initData();
        } else if ("orderDetailEvaSuccess".equals(event.getTag())) {
            initData();
        }
    }

    @OnClick(R.id.ivMaintainBackO)
    public void ivMaintainBackClick() {
        finish();
    }

    /**
     * Passes the merchant's tel from the loaded order to CommonUtils.phoneRelate.
     */
    public void tvPhoneClick() {
        CommonUtils.phoneRelate(activity, repairBiddingResponse.getBusinessInfo().getTel());
    }


    /**
     * The left and middle buttons both route here. The branch is chosen by label text, checking
     * the left label first and then the middle label, not by which view was tapped.
     */
    @OnClick({R.id.tvLeftController, R.id.tvMiddleController})
    public void tvLeftControllerClick() {
        if ("联系商家".equals(mTvLeftController.getText().toString())) {
            tvPhoneClick();
        } else if ("取消订单".equals(mTvMiddleController.getText().toString())) {
            // An edit dialog asks for the reason; an empty entry only shows a toast, and a
            // non-empty one sends the cancel request.
            CommDialogHelper.builder()
                    .withNoticeWords("请输入取消订单原因")
                    .withLeftWords("考虑一下")
                    .withRightWords("确定")
                    .withRightCallBack(new CommDialogHelper.OnRightClickWithResultListener() {
                        @Override
                        public void onRightClick(String content) {
                            if (!TextUtils.isEmpty(content)) {
                                bidQuoteOrderCancel(content);
                            } else {
                                showToast("请备注取消订单的原因");
                            }
                        }
                    })
                    .build()
                    .showEditDialog(activity);
        } else if ("删除订单".equals(mTvMiddleController.getText().toString())) {
            CommDialogHelper.builder()
                    .withNoticeWords("是否删除该订单")
                    .withLeftWords("取消")
                    .withRightWords("确定")
                    .withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                        @Override
                        public void onRightClick() {
                            bidQuoteOrderDelete();
                        }
                    })
                    .build()
                    .showDialog(activity);
        } else if ("申请退款".equals(mTvMiddleController.getText().toString())) {
            // Opens the refund form with this order's number and price.
            RefundPublishActivity.launch(activity, repairBiddingResponse.getOrderNum(), repairBiddingResponse.getPrice(), false, null);
        } else if ("退款详情".equals(mTvMiddleController.getText().toString())) {
            RefundDetailActivity.launch(activity, repairBiddingResponse.getOrderNum());
        } else if ("取消原因".equals(mTvMiddleController.getText().toString())) {
            // Passes the order's reason, refund time, refund state and order state to the
            // merchant-cancellation screen.
            RefundShopsActivity.launch(activity, repairBiddingResponse.getReason(), repairBiddingResponse.getRefundTime(), repairBiddingResponse.getRefundState(), repairBiddingResponse.getOrderState(),false);
        }
    }

    @OnClick(R.id.tvRightController)
    public void tvRightControllerClick() {
        // The trimmed label decides the action.
        String action = mTvRightController.getText().toString().trim();
        if ("去支付".equals(action)) {
            // Payment uses the order number from the intent.
            CommonPayActivity.launch(activity, orderNum, 1000);
        } else if ("确认结单".equals(action)) {
            if (repairBiddingResponse != null) {
                // Shows the order's check code. Dismissing the dialog calls autoRefresh, which
                // runs the pull-refresh listener and reloads the order.
                StateMentCodeDialog.showDialog2(activity, repairBiddingResponse.getCheckCode(), getResources().getString(R.string.wash_order_statement)).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        refreshLayout.autoRefresh();
                    }
                });
            }
        } else if ("删除订单".equals(action)) {
            CommDialogHelper.builder()
                    .withNoticeWords("是否删除该订单")
                    .withLeftWords("取消")
                    .withRightWords("确定")
                    .withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                        @Override
                        public void onRightClick() {
                            bidQuoteOrderDelete();
                        }
                    })
                    .build()
                    .showDialog(activity);
        } else if ("联系商家".equals(action)) {
            tvPhoneClick();
        } else if ("评价晒单".equals(action)) {
            // Opens the evaluation form with the merchant id converted to a String, the order
            // number and the stored phone number.
            EvaluatePublishActivity.launch(activity, repairBiddingResponse.getBusinessInfo().getId() + "", orderNum, SharedFileUtils.getPhoneNumber());
        } else if ("查看评价".equals(action)) {
           EvaluateLookActivity.launch(activity,orderNum);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tvDistance:
                if (repairBiddingResponse != null && repairBiddingResponse.getBusinessInfo() != null
                        && !TextUtils.isEmpty(repairBiddingResponse.getBusinessInfo().getGps())) {
                    String[] latlnd = repairBiddingResponse.getBusinessInfo().getGps().split(",");
                    if (latlnd.length >= 2) {
                        if (menuWindow == null) {
                            menuWindow = new SelectNavPopupWindow2(activity, latlnd[0], latlnd[1]);
                        } else {
                            menuWindow.updateLatLon(latlnd[0], latlnd[1]);
                        }
                        // The popup is shown at the bottom center of the window, anchored to the
                        // list.
                        menuWindow.showAtLocation(expandListView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                }
                break;
            case R.id.tvPhone:
                tvPhoneClick();
                break;
        }
    }
}
