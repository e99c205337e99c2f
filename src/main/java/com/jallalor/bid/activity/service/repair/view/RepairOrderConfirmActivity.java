/*
 * Shows a confirmation screen for a service order, then submits it. A caller starts it through one
 * of the launch overloads, and onGetBundle reads back only the extras that fit the service module
 * code. initUI builds a header and footer around an expandable item list and fires the first
 * refresh. That refresh runs orderConfirmRequest, and on success updateUi picks the module's
 * section of the response into repairBiddingResponse, fills the views and sets the appointment
 * hours. The commit button validates the time and pay mode before commitOrderRequest, which reads
 * the business id from repairBiddingResponse, so a confirm must succeed first. The commit result
 * then opens either the online payment screen or the pay-at-store success screen and closes this
 * one.
 */
package com.jallalor.bid.activity.service.repair.view;

import android.app.Activity;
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
import com.jallalor.bid.activity.common.CommonPaySuccessActivity;
import com.jallalor.bid.activity.common.pay.view.CommonPayActivity;
import com.jallalor.bid.activity.service.repair.presenter.RepairOrderConfirmPresenter;
import com.jallalor.bid.adapter.repair.ProjectExpandAdapter;
import com.jallalor.bid.dialog.list.CommonListDialogHelper;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.view.nav.SelectNavPopupWindow2;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.order.BusinessOrderInfo;
import com.jallalor.cly.sdk.bean.order.ItemListBean;
import com.jallalor.cly.sdk.bean.order.OrderConfimResponse;
import com.jallalor.cly.sdk.bean.order.RepairBiddingResponse;
import com.jallalor.cly.sdk.bean.service.CreateOrderResponse;
import com.jallalor.cly.sdk.bean.service.OrderPriceResponse;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.cly.sdk.bean.service.ServiceRepairType;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.ui.wheelpicker.picker.DateConfirmFutureTimePicker;
import com.jallalor.ui.wheelpicker.util.DateUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订单确认
 */
public class RepairOrderConfirmActivity extends BaseMVPActivity<RepairOrderConfirmPresenter> implements RepairOrderConfirmView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tvOrderConfimCommit)
    TextView tvOrderConfimCommit;

    /**
     * These price views, with tvMaterialTotalPrice and tvTimeTotalPrice, sit in the list footer
     * inflated by initUI and are filled by updateUi; tvDoorPrice and tvDoorPriceKey are always
     * shown or hidden together.
     */
    private TextView tvServicePayPrice;
    private TextView tvReturnPrice;
    private TextView tvServicePrice;
    private TextView tvFreightPrice;
    private TextView tvDoorPrice;
    private TextView tvDoorPriceKey;
    // 评价
    private TextView tvGradeItemMSD;
    private TextView tvRateValueItemMSD;

    private RelativeLayout rlDoorOrderConfirm;
    private TextView tvMaterialTotalPrice;
    private TextView tvTimeTotalPrice;

    /**
     * Header rating bar; updateUi fixes it to five stars and sets the value parsed from the shop's
     * evaluate level.
     */
    RatingBar ratingBar;
    /**
     * items and vehicleVin come straight from intent extras and are forwarded unchanged in
     * requests; nextDayTime holds tomorrow's date and is set by updateUi only when the shop
     * supports appointments.
     */
    private String items, vehicleVin, nextDayTime;

    /**
     * biddingId is read only for modules 1001, 2001 and 1004; schemeNumber only for 3030, 3004 and
     * 3005.
     */
    private String biddingId, schemeNumber;
    private TextView tvDistanceMSD;
    private TextView tvAddressMSD;
    private TextView tvOriPriceOrder;
    private TextView tvPhoneMSD;
    private TextView tvTotalPriceOrderConfirm;
    private TextView tvProjectCountKey;
    private TextView tvItemCount;
    private TextView tvWashInfo;

    private TextView tvAuthenGSD;
    private TextView tvShopsNameGSD;

    private TextView tvServiceMode;
    private TextView tvServiceTime;

    /**
     * The section of the confirm response chosen by updateUi for the response's module; null until
     * a confirm succeeds. Commit, the pay-at-store price, the distance and phone taps, and the car
     * wash check in orderConfim all read it.
     */
    private RepairBiddingResponse repairBiddingResponse;
    /**
     * The adapter is given the itemListBeans list itself, which updateUi clears and refills in
     * place.
     */
    private ProjectExpandAdapter mAapter;
    /**
     * Created on the first distance tap with that tap's coordinates and reused afterwards.
     */
    private SelectNavPopupWindow2 menuWindow;
    /**
     * Pull-to-refresh wrapper; load more is turned off in initUI, and a pull runs
     * orderConfirmRequest through mSimpleMultiPurposeListener.
     */
    @BindView(R.id.layoutSmart)
    JbtRefreshLayout refreshLayout;
    @BindView(R.id.expandListView)
    ExpandableListView expandListView;
    /**
     * Shows the loading, normal and error states; its own refresh listener, set in initUI, also
     * sends the confirm request.
     */
    @BindView(R.id.layoutSmartC)
    SmartLayout layoutSmartC;
    /**
     * Pay mode labels from R.array.pay_mode; the chosen label is compared against the online and
     * offline strings, and any other label leaves payType as it was.
     */
    List<String> listMode;

    private TextView tvPayMode;
    private RelativeLayout rlPayType;

    /**
     * Tapping this row opens the date-time picker; for car wash orders updateUi shows it only when
     * the shop supports appointments.
     */
    private RelativeLayout rlTimeOrderConfirm;

    /**
     * Item groups shown in the expandable list, one group per item.
     */
    private List<ItemListBean> itemListBeans = new ArrayList<>();
    // 服务模式
    private int serviceType;
    // 预约时段
    private int startHour = 0, endHour = 0;
    /**
     * With startHour and endHour, parsed from the shop's hours by initAppointTime; both hours at 0
     * means no usable hours, and the picker then runs without a time limit.
     */
    private int startMinute, endMinute;
    /**
     * Footer block hidden for module 2001 and for the modules that show the chosen-project label.
     */
    private LinearLayout linearTotalPrice;
    // serviceModule
    private int serviceModule, payType;
    /**
     * Read from the intent for the 3xxx modules and sent with the confirm request; the create
     * request instead sends the business id found in the confirm response.
     */
    private String businessId;
    //Intent Extra for ServiceModules
    private static final String SERVICE_MOUDLE="serviceModule";
    /**
     * Each launch overload fills only some of these keys, and onGetBundle reads only the keys for
     * the given module. For example, module 3008 reads items and the vehicle bean, which launchS
     * never sets.
     */
    private static final String BID_ID="biddingId";
    private static final String BUSINESS_ID="businessId";
    private static final String SCHEME_NUMBER="schemeNumber";
    private static final String ITEMS="items";
    private static final String VEHICLE_VIN="vehicleVin";
    private static final String VEHICLE_BEAN="vehicleListBean";
    private VehicleListBean vehicleListBean;

    /**
     * For the bidding modules 1001, 2001 and 1004, which read nothing but the bidding id.
     */
    public static void launch(Activity activity,int serviceModule,String biddingId){
        Intent intent=new Intent(activity,RepairOrderConfirmActivity.class);
        intent.putExtra(SERVICE_MOUDLE,serviceModule);
        intent.putExtra(BID_ID,biddingId);
        AppActivityManager.getInstance().goTo(activity,intent);
    }
    /**
     * Sends the business id, scheme number and VIN without items or a vehicle bean, which is
     * exactly what module 3030 reads.
     */
    public static void launchS(Activity activity,int serviceModule,String businessId,String schemeNumber,String vehicleVin){
        Intent intent=new Intent(activity,RepairOrderConfirmActivity.class);
        intent.putExtra(SERVICE_MOUDLE,serviceModule);
        intent.putExtra(BUSINESS_ID,businessId);
        intent.putExtra(SCHEME_NUMBER,schemeNumber);
        intent.putExtra(VEHICLE_VIN,vehicleVin);
        AppActivityManager.getInstance().goTo(activity,intent);
    }
    /**
     * Fills every key that modules 3004 and 3005 read; module 3008 also reads everything here
     * except the scheme number.
     */
    public static void launch(Activity activity,int serviceModule,String businessId,String schemeNumber,String items,String vehicleVin,VehicleListBean vehicleListBean){
        Intent intent=new Intent(activity,RepairOrderConfirmActivity.class);
        intent.putExtra(SERVICE_MOUDLE,serviceModule);
        intent.putExtra(BUSINESS_ID,businessId);
        intent.putExtra(SCHEME_NUMBER,schemeNumber);
        intent.putExtra(ITEMS,items);
        intent.putExtra(VEHICLE_VIN,vehicleVin);
        intent.putExtra(VEHICLE_BEAN,vehicleListBean);
        AppActivityManager.getInstance().goTo(activity,intent);
    }
    /**
     * Has no scheme number, which matches what module 3008 reads.
     */
    public static void launch(Activity activity,int serviceModule,String businessId,String items,String vehicleVin,VehicleListBean vehicleListBean){
        Intent intent=new Intent(activity,RepairOrderConfirmActivity.class);
        intent.putExtra(SERVICE_MOUDLE,serviceModule);
        intent.putExtra(BUSINESS_ID,businessId);
        intent.putExtra(VEHICLE_VIN,vehicleVin);
        intent.putExtra(ITEMS,items);
        intent.putExtra(VEHICLE_BEAN,vehicleListBean);
        AppActivityManager.getInstance().goTo(activity,intent);
    }
    @Override
    public void onGetBundle(Bundle savedInstanceState){
        // A missing module extra falls back to the SERVICE_1001 code. The local enum declared next
        // shadows the int field, so this.serviceModule keeps the raw code. Modules other than
        // those listed read no ids at all.
        super.onGetBundle(savedInstanceState);
        serviceModule = getIntent().getIntExtra(SERVICE_MOUDLE, ServiceModule.SERVICE_1001.getServiceModule());
        ServiceModule serviceModule = ServiceModule.SERVICE_1001.stateToObj(this.serviceModule);
        switch (serviceModule) {
            case SERVICE_1001:
            case SERVICE_2001:
            case SERVICE_1004:
                 biddingId = getIntent().getStringExtra(BID_ID);
                break;
            case SERVICE_3030:
                businessId = getIntent().getStringExtra(BUSINESS_ID);
                schemeNumber = getIntent().getStringExtra(SCHEME_NUMBER);
                vehicleVin = getIntent().getStringExtra(VEHICLE_VIN);
                break;
            case SERVICE_3008:
                businessId = getIntent().getStringExtra(BUSINESS_ID);
                items = getIntent().getStringExtra(ITEMS);
                vehicleVin = getIntent().getStringExtra(VEHICLE_VIN);
                vehicleListBean = (VehicleListBean) getIntent().getSerializableExtra(VEHICLE_BEAN);
                break;
            case SERVICE_3004:
            case SERVICE_3005:
                businessId = getIntent().getStringExtra(BUSINESS_ID);
                schemeNumber = getIntent().getStringExtra(SCHEME_NUMBER);
                items = getIntent().getStringExtra(ITEMS);
                vehicleVin = getIntent().getStringExtra(VEHICLE_VIN);
                vehicleListBean = (VehicleListBean) getIntent().getSerializableExtra(VEHICLE_BEAN);
                break;
        }
    }
    @Override
    protected RepairOrderConfirmPresenter createPresenter() {
        // The presenter is handed this activity as its view, together with the inherited
        // lifecycleSubject.
        return new RepairOrderConfirmPresenter(this,lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set and bound before initUI, because initUI uses the bound views; the
        // EventBus registration here is undone in onDestroy.
        setContentView(R.layout.act_repair_order_confirm);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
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
        mTvTitle.setText("订单确认");
        mTvRight.setVisibility(View.GONE);
        tvOriPriceOrder = findViewById(R.id.tvOriPriceOrder);
        tvOrderConfimCommit = findViewById(R.id.tvOrderConfimCommit);
        tvTotalPriceOrderConfirm = findViewById(R.id.tvTotalPriceOrderConfirm);
        // The adapter receives the raw int module code taken from the intent.
        mAapter = new ProjectExpandAdapter(activity, serviceModule);

        // The header and footer are inflated without a parent; the list hosts them once they are
        // added as its header and footer views.
        View headview = LayoutInflater.from(activity).inflate(R.layout.headview_repair_order_confim, null);

        tvShopsNameGSD = headview.findViewById(R.id.tv_store_name);
        tvAuthenGSD = headview.findViewById(R.id.tvCertifiedState);
        ratingBar = headview.findViewById(R.id.ratingBar);
        tvWashInfo = headview.findViewById(R.id.tvWashInfo);

        tvGradeItemMSD = headview.findViewById(R.id.tv_score);// 评价
        tvRateValueItemMSD = headview.findViewById(R.id.tv_order);

        tvPhoneMSD = headview.findViewById(R.id.tv_phone);
        // Header and footer click listeners point at this activity, and its onClick switches on
        // the view id.
        tvPhoneMSD.setOnClickListener(this);

        tvAddressMSD = headview.findViewById(R.id.tv_adress);

        tvDistanceMSD = headview.findViewById(R.id.tv_distance);
        tvDistanceMSD.setOnClickListener(this);

        tvProjectCountKey = headview.findViewById(R.id.tvProjectCountKey);// 明细

        tvServiceMode = headview.findViewById(R.id.tvServiceMode);// 服务模式
        tvServiceTime = headview.findViewById(R.id.tvServiceTime);// 服务时间
        tvItemCount = headview.findViewById(R.id.tvItemCount);// 项目数量
        rlTimeOrderConfirm = headview.findViewById(R.id.rlTimeOrderConfirm);
        rlTimeOrderConfirm.setOnClickListener(this);

        View footview = LayoutInflater.from(activity).inflate(R.layout.footview_repair_order_confim, null);
        rlPayType = footview.findViewById(R.id.rlPayType);
        linearTotalPrice = footview.findViewById(R.id.linearTotalPrice);
        rlPayType.setOnClickListener(this);

        tvPayMode = footview.findViewById(R.id.tvPayMode);
        // The label and payType are set together, so a commit has an online pay mode even if the
        // pay dialog is never opened.
        tvPayMode.setText(ServiceModule.SERVICE_PAY_MODE_1_ONLINE.getServiceModuleDesc());
        payType = ServiceModule.SERVICE_PAY_MODE_1_ONLINE.getServiceModule();

        rlDoorOrderConfirm = footview.findViewById(R.id.rlDoorOrderConfirm);
        tvMaterialTotalPrice = footview.findViewById(R.id.tvMaterialTotalPrice);
        tvTimeTotalPrice = footview.findViewById(R.id.tvTimeTotalPrice);

        tvDoorPrice = footview.findViewById(R.id.tvDoorPrice);
        tvDoorPriceKey = footview.findViewById(R.id.tvDoorPriceKey);
        tvFreightPrice = footview.findViewById(R.id.tvFreightPrice);
        tvServicePrice = footview.findViewById(R.id.tvServicePrice);
        tvReturnPrice = footview.findViewById(R.id.tvReturnPrice);
        tvServicePayPrice = footview.findViewById(R.id.tvServicePayPrice);

        // The header and footer are added before setAdapter, which older ListView versions
        // require.
        expandListView.addHeaderView(headview);
        expandListView.addFooterView(footview);

        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);

        // Starts with the empty shared list; updateUi fills that same list later.
        mAapter.setDatas(itemListBeans);
        expandListView.setAdapter(mAapter);

        listMode = Arrays.asList(getResources().getStringArray(R.array.pay_mode));

        // Each SmartLayout refresh shows the loading view and sends the confirm request; the
        // onRefresh call just below sends the first one as soon as the UI is built.
        layoutSmartC.setOnRefreshListener(new SmartLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                layoutSmartC.showLoadingView();
                orderConfirmRequest();
            }
        });
        layoutSmartC.onRefresh();
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.iv_back)
    public void ivMaintainBackClick() {
        finish();

    }

    @Override
    public void orderConfirmRequest() {
        // Every confirm request carries the method, username and module code, plus the ids this
        // module read in onGetBundle. The put on the next lines uses the int field, because the
        // local enum is only declared after it.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.order.user.confirm");
        params.put("username", SharedFileUtils.getInstance(activity).getUserName());
        params.put("serviceModule", serviceModule);
        ServiceModule serviceModule = ServiceModule.SERVICE_1001.stateToObj(this.serviceModule);
        switch (serviceModule) {
            case SERVICE_1001:
            case SERVICE_2001:
            case SERVICE_1004:
                params.put("biddingId", biddingId);
                break;
            case SERVICE_3030:
                params.put("businessId", businessId);
                params.put("schemeNumber", schemeNumber);
                break;
            case SERVICE_3008:
                params.put("businessId", businessId);
                params.put("items", items);
                break;
            case SERVICE_3004:
            case SERVICE_3005:
                params.put("businessId", businessId);
                params.put("schemeNumber", schemeNumber);
                params.put("items", items);
                break;

        }
        // The stored location is sent as gps only when it is not empty.
        if (!TextUtils.isEmpty(SharedFileUtils.getInstance(activity).getMineAddressLatLon()))
            params.put("gps", SharedFileUtils.getInstance(activity).getMineAddressLatLon());
        mvpPresenter.orderConfim(params);
    }

    @Override
    public void commitOrderRequest() {
        // The loading dialog opened here is closed by both commit callbacks.
        showLoading("");
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.order.user.create");
        params.put("username", SharedFileUtils.getInstance(activity).getUserName());
        params.put("serviceModule", serviceModule);
        params.put("payMode", payType);
        // The arrival time is the service time label as displayed, either the default from
        // updateUi or the picker's choice, and it may be empty for car wash shops without
        // appointments.
        params.put("arriveTime", tvServiceTime.getText().toString());
        ServiceModule serviceModule = ServiceModule.SERVICE_1001.stateToObj(this.serviceModule);
        switch (serviceModule) {
            case SERVICE_1001:
            case SERVICE_2001:
            case SERVICE_1004:
                // Every branch takes the business id from repairBiddingResponse, so this needs a
                // successful confirm first.
                params.put("businessId", repairBiddingResponse.getBusinessInfo().getId());
                params.put("biddingId", biddingId);
                break;
            case SERVICE_3030:
                params.put("businessId", repairBiddingResponse.getBusinessInfo().getId());
                params.put("schemeNumber", schemeNumber);
                params.put("vehicleVin", vehicleVin);
                if (!TextUtils.isEmpty(ClySDK.getInstance().getPhone()))
                    params.put("tel", ClySDK.getInstance().getPhone());
                break;
            case SERVICE_3008:
                params.put("businessId", repairBiddingResponse.getBusinessInfo().getId());
                // For these modules the VIN is sent when present; otherwise the vehicle bean is
                // serialized to JSON as vehicleInfo. The phone goes out as tel only when the SDK
                // has a non-empty one.
                if (!TextUtils.isEmpty(vehicleVin))
                params.put("vehicleVin", vehicleVin);
                else
                params.put("vehicleInfo", GsonUtils.toJsonStr(vehicleListBean));
                params.put("items", items);
                if (!TextUtils.isEmpty(ClySDK.getInstance().getPhone()))
                    params.put("tel", ClySDK.getInstance().getPhone());
                break;
            case SERVICE_3004:
            case SERVICE_3005:
                params.put("businessId", repairBiddingResponse.getBusinessInfo().getId());
                if (!TextUtils.isEmpty(vehicleVin))
                    params.put("vehicleVin", vehicleVin);
                else
                    params.put("vehicleInfo", GsonUtils.toJsonStr(vehicleListBean));

                params.put("schemeNumber", schemeNumber);
                params.put("items", items);
                if (!TextUtils.isEmpty(ClySDK.getInstance().getPhone()))
                    params.put("tel", ClySDK.getInstance().getPhone());

                break;

        }
        mvpPresenter.orderCreate(params);
    }

    @Override
    public void getOrderConfirmResponseSuccess(OrderConfimResponse response) {
        // Both refresh indicators stop even when the response has no data, and in that case the
        // event post and view updates are skipped.
        refreshLayout.finishRefresh();
        layoutSmartC.showNormal();
        if (null != response.getData()) {
            // The posted event carries biddingId, which is null for modules that did not read one.
            EventBus.getDefault().post(EvenTag.build("updateOfferCount", biddingId));
            updateUi(response);
            mAapter.notifyDataSetChanged();
        }

    }

    @Override
    public void getOrderConfirmResponseErrors(String code, String errorMsg) {
        refreshLayout.finishRefresh();
        layoutSmartC.showErrorView();
        // For error code "24031" the server message is shown in the error view with the reload
        // option hidden; every other code keeps reload visible. Every code also shows a toast.
        if (code.equals("24031")) {
            layoutSmartC.setErrorViewTextView(errorMsg);
            layoutSmartC.setErrorViewLoadVis(false);
        }else{
            layoutSmartC.setErrorViewLoadVis(true);
        }
        showToast(errorMsg);
    }

    @Override
    public void orderCommitResponseSuccess(CreateOrderResponse response) {
        hideLoading();
        // A response that is not ok only closes the loading dialog and leaves the screen open with
        // no message.
        if (response.isOk()) {
            // payType 1 opens the payment screen with the returned order number. Any other value
            // builds a pay-at-store record with the order number, module, a fixed pay-way label
            // and the total price from repairBiddingResponse, then shows the success screen.
            if (payType == 1) {
                CommonPayActivity.launch(activity, response.getData(), 1001);
            } else {
                OrderPriceResponse.RepayBean orderDetailBean = new OrderPriceResponse.RepayBean();
                orderDetailBean.setOrderNum(response.getData());
                orderDetailBean.setServiceModule(serviceModule);
                orderDetailBean.setPayWay("到店支付");
                orderDetailBean.setPrice(repairBiddingResponse.getTotalPrice());
                CommonPaySuccessActivity.launch(activity, orderDetailBean);
            }
            finish();
        }
    }

    @Override
    public void orderCommitResponseErrors(String errorMsg) {
        hideLoading();
        showToast(errorMsg);
    }

    private void updateUi(OrderConfimResponse response) {
        if (response == null || response.getData() == null) {
            return;
        }
        // The module is read from the response, not from the intent, and this local shadows the
        // field for the rest of the method.
        int serviceModule = response.getData().getServiceModule();
        ServiceModule module = ServiceModule.SERVICE_1001.stateToObj(serviceModule);
        // Sections by module: 1001 and 2001 use repairBidding, 3004 and 1004 use maintain, 3005
        // metalPainting, 3008 carWash, and 3030 otherDiscount. An unknown module leaves the
        // previous repairBiddingResponse in place.
        switch (module) {
            case SERVICE_1001:
            case SERVICE_2001:
                repairBiddingResponse = response.getData().getRepairBidding();
                break;
            case SERVICE_3004:
                repairBiddingResponse = response.getData().getMaintain();
                break;
            case SERVICE_3005:
                repairBiddingResponse = response.getData().getMetalPainting();
                break;
            case SERVICE_1004:
                repairBiddingResponse = response.getData().getMaintain();
                break;
            case SERVICE_3008:
                repairBiddingResponse = response.getData().getCarWash();
                 // Only for car wash: an appointment flag of 1 shows the wash info and time row,
                 // and any other value hides both. Other modules keep the row as the layout has
                 // it.
                 if (null!=repairBiddingResponse &&null!=repairBiddingResponse.getBusinessInfo()) {
                     if (repairBiddingResponse.getBusinessInfo().getSupportAppointment()==1) {
                         tvWashInfo.setVisibility(View.VISIBLE);
                         rlTimeOrderConfirm.setVisibility(View.VISIBLE);
                     } else {
                         tvWashInfo.setVisibility(View.GONE);
                         rlTimeOrderConfirm.setVisibility(View.GONE);
                     }
                 }
                break;
            case SERVICE_3030:
                repairBiddingResponse = response.getData().getOtherDiscount();
                break;
            default:
                break;
        }

        // Returns before any view or list is touched, so a response missing its section or shop
        // info leaves the screen as it was.
        if (null == repairBiddingResponse || null == repairBiddingResponse.getBusinessInfo()) {
            return;
        }
        BusinessOrderInfo businessOrderInfo = repairBiddingResponse.getBusinessInfo();
        // The shop hours must be parsed before the default time below, because that time uses
        // startHour and startMinute.
        initAppointTime(businessOrderInfo.getShopHours());
        if (businessOrderInfo.getSupportAppointment()==1)
        {
            // 默认预约时间：次日营业开始时间
            long date2LongTime = TimeUtils.date2LongTime(Calendar.getInstance().get(Calendar.YEAR) + "-" + DateUtils.fillZero(Calendar.getInstance().get(Calendar.MONTH) + 1) + "-" + DateUtils.fillZero(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)), "yyyy-MM-dd");
            // Today's midnight, parsed from a yyyy-MM-dd string, plus 86,400,000 ms gives
            // tomorrow, which TimeUtils then formats as a date.
            nextDayTime = TimeUtils.longToTime(date2LongTime + 24 * 60 * 60 * 1000L, 5);
            // With shop hours "08:30-18:00" this shows tomorrow's date followed by "08:30:00".
            tvServiceTime.setText(nextDayTime + " " + DateUtils.fillZero(startHour) + ":" + DateUtils.fillZero(startMinute) + ":00");
        }

        // Counts the item groups; no item list counts as 0.
        int goodCount = repairBiddingResponse.getItemList() == null ? 0 : repairBiddingResponse.getItemList().size();
        String totalMaterial = repairBiddingResponse.getTotalMaterial();
        String totalHour = repairBiddingResponse.getTotalHour();
        String toDoor = repairBiddingResponse.getToDoor();
        String freight = repairBiddingResponse.getFreight();
        String serviceCharge = repairBiddingResponse.getServiceCharge();
        String returnMoney = repairBiddingResponse.getReturnMoney();
        String originalPrice = repairBiddingResponse.getOriginalPrice();
        String totalPrice = repairBiddingResponse.getTotalPrice();
        serviceType = repairBiddingResponse.getServiceType();
        // Clears before adding, so a refresh replaces the items instead of adding to them. Each
        // group is then expanded, so every item starts open.
        itemListBeans.clear();
        if (repairBiddingResponse.getItemList() != null) {
            itemListBeans.addAll(repairBiddingResponse.getItemList());
        }
        mAapter.setDatas(itemListBeans);
        for (int i = 0; i < itemListBeans.size(); i++) {
            expandListView.expandGroup(i);
        }

        tvAuthenGSD.setText(businessOrderInfo.getCertifiedStateDesc());
        tvGradeItemMSD.setText(businessOrderInfo.getEvaluateLevel());
        tvShopsNameGSD.setText(businessOrderInfo.getCompany());
        tvAddressMSD.setText(businessOrderInfo.getAddress());// 地址
        tvDistanceMSD.setText(businessOrderInfo.getDistance() + "KM");// 距离


        String score = businessOrderInfo.getEvaluateLevel();
        // An empty score leaves the star value unchanged; any other value is parsed as a float.
        ratingBar.setStarCount(5);
        if (!TextUtils.isEmpty(score)) {
            ratingBar.setStar(Float.parseFloat(score));
        }

        tvItemCount.setText("共计" + goodCount + "项");

        // Switches on the response's module. Module 1001 gets the bid label; 3004, 3005, 3030 and
        // 3008 get the chosen-project label and hide the total price block. Module 1004 gets
        // neither, so it keeps the layout's label and block.
        switch (ServiceModule.SERVICE_1001.stateToObj(serviceModule)) {
            case SERVICE_1001:
            case SERVICE_1004:
            case SERVICE_3004:
            case SERVICE_3005:
            case SERVICE_3008:
            case SERVICE_3030:
                if (ServiceModule.SERVICE_1001.stateToObj(serviceModule) == ServiceModule.SERVICE_1001) {
                    tvProjectCountKey.setText(getString(R.string.project_count_bid));
                } else if (ServiceModule.SERVICE_1001.stateToObj(serviceModule) == ServiceModule.SERVICE_3004 || ServiceModule.SERVICE_1001.stateToObj(serviceModule) == ServiceModule.SERVICE_3005|| ServiceModule.SERVICE_1001.stateToObj(serviceModule) == ServiceModule.SERVICE_3030|| ServiceModule.SERVICE_1001.stateToObj(serviceModule) == ServiceModule.SERVICE_3008) {
                    tvProjectCountKey.setText(getString(R.string.project_count_choose));
                    linearTotalPrice.setVisibility(View.GONE);
                }
                tvMaterialTotalPrice.setText(activity.getString(R.string.unit_money_en) + totalMaterial);
                tvTimeTotalPrice.setText(activity.getString(R.string.unit_money_en) + totalHour);
                // An empty door fee hides its row, but the service type switch below runs
                // afterwards and decides the final visibility. For example, a door-type service
                // with an empty fee shows the row again with the layout's default text.
                if (!TextUtils.isEmpty(toDoor)) {
                    tvDoorPrice.setText(activity.getString(R.string.unit_money_en) + toDoor);
                } else {
                    tvDoorPrice.setVisibility(View.GONE);
                    tvDoorPriceKey.setVisibility(View.GONE);
                }
                switch (ServiceModule.SERVICE_TYPE_0_SHOPS.stateToObj(serviceType)) {
                    case SERVICE_TYPE_0_SHOPS:
                    case SERVICE_TYPE_3_ONLINE:
                        tvDoorPrice.setVisibility(View.GONE);
                        tvDoorPriceKey.setVisibility(View.GONE);
                        break;
                    case SERVICE_TYPE_2_DOOR_TACK:
                    case SERVICE_TYPE_1_DOOR:
                        tvDoorPrice.setVisibility(View.VISIBLE);
                        tvDoorPriceKey.setVisibility(View.VISIBLE);
                        break;
                }
                tvServicePrice.setText(serviceCharge);
                tvFreightPrice.setText(freight);
                tvReturnPrice.setText(returnMoney);
                tvOriPriceOrder.setVisibility(View.VISIBLE);
                tvOriPriceOrder.setText("原价" + activity.getResources().getString(R.string.unit_money_eng) + originalPrice);

                // ORs the strike-through flag into the existing paint flags, so the original price
                // is drawn crossed out without losing the other flags.
                tvOriPriceOrder.getPaint().setFlags(tvOriPriceOrder.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                break;
            // Module 2001 shows the price label, hides the total block and the original price, and
            // leaves the fee views unfilled.
            case SERVICE_2001:
                tvProjectCountKey.setText(getString(R.string.project_count_price));
                linearTotalPrice.setVisibility(View.GONE);
                tvOriPriceOrder.setVisibility(View.GONE);
                break;
        }
        // The service mode text and the total price are set for every module that gets this far.
        tvServiceMode.setText(ServiceRepairType.SERVICE_TYPE_0_SHOPS.stateToObj(serviceType).getServiceRepairTypeDesc());
        tvTotalPriceOrderConfirm.setText(activity.getResources().getString(R.string.unit_money_eng) + totalPrice);
    }

    @Override
    public void onClick(View view) {
        // The parent's click handling runs first, then this switch on the view id.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rlPayType:
                CommonListDialogHelper.builder().withContent(listMode).withItemListener(new CommonListDialogHelper.OnItemClickListListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Maps the chosen label back to a pay mode; the label and payType are
                        // always set together.
                        String pay = listMode.get(position);
                        if (pay.equals(getString(R.string.order_confirm_online))) {
                            tvPayMode.setText(ServiceModule.SERVICE_PAY_MODE_1_ONLINE.getServiceModuleDesc());
                            payType = ServiceModule.SERVICE_PAY_MODE_1_ONLINE.getServiceModule();
                        } else if (pay.equals(getString(R.string.order_confirm_offline))) {
                            tvPayMode.setText(ServiceModule.SERVICE_PAY_MODE_2_OFFLINE.getServiceModuleDesc());
                            payType = ServiceModule.SERVICE_PAY_MODE_2_OFFLINE.getServiceModule();
                        }
                    }
                })
                        .build()
                        .showDialog(activity);
                break;
            case R.id.rlTimeOrderConfirm:
                onDateTimePicker();
                break;
            case R.id.tv_distance:
                if (null == repairBiddingResponse || null == repairBiddingResponse.getBusinessInfo()) {
                    showToast("数据加载失败");
                    return;
                }
                // The shop's gps string is split on commas, and its first two parts are handed to
                // the navigation popup. A string with fewer than two parts does nothing, and an
                // empty one does nothing either.
                if (!TextUtils.isEmpty(repairBiddingResponse.getBusinessInfo().getGps())) {
                    String[] split = repairBiddingResponse.getBusinessInfo().getGps().split(",");
                    if (split.length < 2) {
                        return;
                    }
                    if (menuWindow == null) {
                        menuWindow = new SelectNavPopupWindow2(activity, split[0], split[1]);
                    }
                    menuWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.tv_phone:
                // A missing response, missing shop info or empty phone shows an error toast
                // instead of dialing.
                if (null == repairBiddingResponse || null == repairBiddingResponse.getBusinessInfo() || TextUtils.isEmpty(repairBiddingResponse.getBusinessInfo().getTel())) {
                    showToast("手机号错误");
                    return;
                }
                CommonUtils.phoneRelate(activity,repairBiddingResponse.getBusinessInfo().getTel());
                break;

        }
    }

    @OnClick(R.id.tvOrderConfimCommit)
    public void orderConfim() {
        // A car wash order needs a service time only when its shop supports appointments. Every
        // other case, including a response still at null, needs one.
        if (repairBiddingResponse != null && repairBiddingResponse.getServiceModule() == ServiceModule.SERVICE_3008.getServiceModule()) {
            if (repairBiddingResponse.getBusinessInfo() != null && repairBiddingResponse.getBusinessInfo().getSupportAppointment() == 1 && com.jallalor.common.utils.TextUtils.isEmpty(tvServiceTime.getText().toString())) {
                showToast("请选择预约服务时间");
                return;
            }
        } else {
            if (com.jallalor.common.utils.TextUtils.isEmpty(tvServiceTime.getText().toString())) {
                showToast("请选择预约服务时间");
                return;
            }
        }
        // initUI always sets this label, so this check passes unless something else clears it.
        if (com.jallalor.common.utils.TextUtils.isEmpty(tvPayMode.getText().toString())) {
            showToast("请选择支付方式");
            return;
        }
        commitOrderRequest();
    }

    /**
     * 初始化预约时间
     *
     * @param shopHours
     */
    private void initAppointTime(String shopHours) {
        // Expects "HH:mm-HH:mm". For "08:30-18:00" it sets start 8:30 and end 18:00. For
        // "22:00-06:00", where the start hour is not below the end hour, both hours become 0 and
        // the minutes are not reset. Any other shape leaves all four values as they were, and
        // non-numeric parts make parseInt throw.
        if (!TextUtils.isEmpty(shopHours)) {
            String[] split = shopHours.split("-");
            if (split.length == 2) {
                String[] start = split[0].split(":");
                String[] end = split[1].split(":");
                if (start.length == 2 && end.length == 2) {
                    if (Integer.parseInt(start[0]) >= Integer.parseInt(end[0])) {
                        startHour = 0;
                        endHour = 0;
                    } else {
                        startHour = Integer.parseInt(start[0]);
                        endHour = Integer.parseInt(end[0]);
                        startMinute = Integer.parseInt(start[1]);
                        endMinute = Integer.parseInt(end[1]);
                    }
                }
            }
        }

    }


    public void onDateTimePicker() {

        DateConfirmFutureTimePicker picker = new DateConfirmFutureTimePicker(this, 3);
        int nowYear = Calendar.getInstance().get(Calendar.YEAR);
        int nowMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int nowDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        int nowHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int nowMinute = Calendar.getInstance().get(Calendar.MINUTE);

        // 60 * 60 * 1000 ms is one hour. When TimeUtils returns a map for that offset, its fields
        // replace the current calendar values read just above.
        HashMap<String, Integer> nowTimeLast = TimeUtils.getNowTimeLast(60 * 60 * 1000L);

        if (null != nowTimeLast) {
            nowYear = nowTimeLast.get("nowYear");
            nowMonth = nowTimeLast.get("nowMonth");
            nowDay = nowTimeLast.get("nowDay");
            nowHour = nowTimeLast.get("nowHour");
            nowMinute = nowTimeLast.get("nowMinute");
        }

        // Both branches offer this year through next year. With both hours at 0 the picker is not
        // limited to opening hours; otherwise it is limited to the parsed hours.
        if (startHour == 0 && endHour == 0) {
            picker.setLimitTime(false);
            picker.setRange(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.YEAR) + 1, startHour, startMinute, endHour, endMinute);
        } else {
            picker.setRange(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.YEAR) + 1, startHour, startMinute, endHour, endMinute);
            picker.setLimitTime(true);
        }

        // nextDayTime is set by updateUi only when the shop supports appointments. The value must
        // split on "-" into year, month and day.
        if (!TextUtils.isEmpty(nextDayTime)) {
            String[] str = nextDayTime.split("-");
            // The auto item falls on the half hour at or after opening. Opening at 8:15 gives
            // 8:30, and opening at 8:45 gives 9:00.
            if (startMinute <= 30) {
                picker.setAutoItem(Integer.parseInt(str[0]), Integer.parseInt(str[1]), Integer.parseInt(str[2]), startHour, 30);
            } else {
                picker.setAutoItem(Integer.parseInt(str[0]), Integer.parseInt(str[1]), Integer.parseInt(str[2]), startHour + 1, 0);
            }
        }

        // The initial selection depends on the hour. Inside opening hours it uses now. At or
        // before the opening hour it uses the later of the opening minute and the current minute.
        // At or after the closing hour it moves to the next day at opening time. With hours
        // 08:30-18:00, 07:10 selects 08:30, 08:45 stays at 08:45, and 19:00 selects tomorrow at
        // 08:30.
        if (startHour < nowHour && nowHour < endHour) {
            picker.setSelectedItem(nowYear, nowMonth, nowDay, nowHour, nowMinute);
        } else if (nowHour <= startHour) {
            if (startMinute <= nowMinute) {
                picker.setSelectedItem(nowYear, nowMonth, nowDay, startHour, nowMinute);
            } else {
                picker.setSelectedItem(nowYear, nowMonth, nowDay, startHour, startMinute);
            }
        } else if (nowHour >= endHour) {
            Calendar nextDay = Calendar.getInstance();
            // Calendar is lenient by default, so adding one to the day rolls over the month end;
            // January 31 becomes February 1.
            nextDay.set(nowYear, nowMonth - 1, nowDay + 1);
            picker.setSelectedItem(nextDay.get(Calendar.YEAR), nextDay.get(Calendar.MONTH) + 1, nextDay.get(Calendar.DAY_OF_MONTH), startHour, startMinute);
        }
        picker.setTextColor(getResources().getColor(R.color.color_text_little_black), getResources().getColor(R.color.color_text_little_gray));
        picker.setCancelTextColor(getResources().getColor(R.color.color_text_middle_gray));
        picker.setTopLineVisible(false);
        picker.setContentBackColor(getResources().getColor(R.color.color_line_little_gray));
        picker.setTopContentBackVisible(true);
        picker.setTextSize(14);
        picker.setLineVisible(false);
        picker.setOnDateTimePickListener(new DateConfirmFutureTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // Builds "year-month-day hour:minute:00" from the picker's strings and overwrites
                // the default time shown.
                String time = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00";
                tvServiceTime.setText(time);
            }
        });
        picker.show();
    }

    @Subscribe
    public void onEvent(EvenTag evenTag) {
        // Only the two listed tags call initData; a null event or any other tag is ignored.
        if (evenTag == null) {
            return;
        }
        if ("insuranceBidAgree".equals(evenTag.getTag()) || "bidQuoteOrderDetail".equals(evenTag.getTag())) {
            initData();
        }
    }

    /**
     * Pull-to-refresh resends the confirm request. Load more is disabled in initUI, so onLoadMore
     * does no more than its parent.
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            orderConfirmRequest();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);

        }
    };
}
