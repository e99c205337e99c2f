/*
 * A Fragment that shows the detail of one bid order, named by the order number in its arguments.
 * It fills the view from two presenter calls made in sequence. A refresh asks for the bid detail.
 * A successful detail asks for the first page of quotes and then draws the detail. The quote
 * result fills the countdown, the info line and the action label. updateUi sets biddingState,
 * serviceModule, orderNumber and businessName, and the quote callbacks, click handlers and title
 * logic read them later. EventBus events trigger reloads, and a successful cancel edits the list
 * item it was given and broadcasts it.
 */
package com.jallalor.bid.activity.service.common.view;

import android.Manifest;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.report.view.CheckRecordDetailActivity;
import com.jallalor.bid.activity.service.common.presenter.BidServiceDetailPresenter;
import com.jallalor.bid.activity.service.insurance.view.InsuranceBidQuoteOrderDetailActivity;
import com.jallalor.bid.activity.service.repair.view.RepairBidQuoteOrderDetailActivity;
import com.jallalor.bid.activity.set.view.SelfDiagnosisReportActivity;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.view.IconGridView;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.cly.adapter.BidImageAdapter;
import com.jallalor.cly.sdk.bean.OfferListResponse;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.repair.BiddingCancelResponse;
import com.jallalor.cly.sdk.bean.repair.CarInsuranceBiddingDetailsBase;
import com.jallalor.cly.sdk.bean.repair.GetBiddingDetailsResponse;
import com.jallalor.cly.sdk.bean.repair.MaintainDetailInfo;
import com.jallalor.cly.sdk.bean.repair.PublishListResponse;
import com.jallalor.cly.sdk.bean.repair.RepairBaseBean;
import com.jallalor.cly.sdk.bean.repair.RepairOrderInfoBean;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.utils.FileUtil;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPFragment;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;
import com.jallalor.ui.imagepreview.PhotoActivity;
import com.jallalor.ui.imagepreview.ThumbViewInfo;
import com.jallalor.ui.widget.CountDownView;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the presenter's view contract, so the result methods below are called by
 * BidServiceDetailPresenter. It also acts as the click listener for the report row, which is wired
 * by hand in initUI rather than by ButterKnife.
 */
public class BidServiceDetailFragment extends BaseMVPFragment<BidServiceDetailPresenter> implements BidServiceDetailView, View.OnClickListener {

    /**
     * Preview list for the two license images of an insurance bid. updateInsUi fills it with the
     * front at index 0 and the reverse at index 1, and the two license click handlers depend on
     * that order. updateIcon also clears it.
     */
    private ArrayList<ThumbViewInfo> mThumbViewInfoList = new ArrayList<>();
    /**
     * Argument key that onGetBundle reads into orderNum.
     */
    private static final String ORDER_NUMBER = "orderNumber";
    @BindView(R.id.ivIdBidPublish)
    ImageView ivIdBidPublish;
    @BindView(R.id.tvBidPublish)
    TextView tvBidPublish;
    @BindView(R.id.viewBidPublish)
    View viewBidPublish;
    @BindView(R.id.ivBidPrice)
    ImageView ivBidPrice;
    @BindView(R.id.tvBidPrice)
    TextView tvBidPrice;
    @BindView(R.id.viewBidPrice)
    View viewBidPrice;
    @BindView(R.id.ivBidAgreePrice)
    ImageView ivBidAgreePrice;
    @BindView(R.id.tvBidAgreePrice)
    TextView tvBidAgreePrice;
    @BindView(R.id.viewBidAgreePrice)
    View viewBidAgreePrice;
    @BindView(R.id.ivBidService)
    ImageView ivBidService;
    @BindView(R.id.tvBidService)
    TextView tvBidService;
    @BindView(R.id.viewBidService)
    View viewBidService;
    @BindView(R.id.ivBidFinish)
    ImageView ivBidFinish;
    @BindView(R.id.tvBidFinish)
    TextView tvBidFinish;
    private TextView tvCarNumVal;
    private TextView tvVehicleVal;
    @BindView(R.id.linearTime)
    LinearLayout linearTime;
    @BindView(R.id.tvBidDetailTitleName)
    TextView tvBidDetailTitleName;
    @BindView(R.id.countDownView)
    CountDownView countDownView;
    @BindView(R.id.tvBidDetailInfo)
    TextView tvBidDetailInfo;
    @BindView(R.id.tvBidDetailSeeOrder)
    TextView tvBidDetailSeeOrder;
    @BindView(R.id.noScrollgridview)
    IconGridView gridview;
    private RelativeLayout rlReport;
    private TextView tvPhoneDetailVal;
    private TextView tvPlaceDetailVal;
    private TextView tvPlaceDetailKey;
    private TextView tvReportDetailVal;
    private TextView tvDescrebeDetailVal;
    private TextView tvDescribeKey;
    private TextView tvServiceModeValue;
    private LinearLayout linearMaintain;
    /**
     * Raw bidding state copied from the detail response in updateUi. It starts at 0 until the
     * first detail arrives. It drives the title, step indicators, countdown bar, action label,
     * host callback and the edits made after a cancel.
     */
    private int biddingState;
    @BindView(R.id.layoutSmartC)
    SmartLayout layoutSmartC;
    /**
     * Order number taken from the fragment arguments; every request in this class sends it.
     */
    private String orderNum;
    private BidImageAdapter mAdapter;
    private TextView tvCarMessage;
    private TextView tvBidOrderMessage;
    private TextView tvIconDescribeKey;

    private TextView tvDetailMiles;
    private TextView tvDetailBuyTime;
    private TextView tvDetailLastMiles;
    private TextView tvDetailLastTime;
    /**
     * Order number taken from the detail response's base bean; only the order-detail launches in
     * itemClick use it.
     */
    private String orderNumber;
    //当前服务模式
    private int serviceModule;
    /**
     * Assigned only when the response carries a non-empty company name and never reset. A reload
     * without a company therefore keeps the name from an earlier load. A non-empty value switches
     * the info text to the "serving you" form in updateOrderState.
     */
    private String businessName;
    /**
     * Base bean of the last repair, pricing or maintenance detail; commonUi returns at once while
     * it is null.
     */
    private RepairBaseBean repairBaseBean = null;
    /**
     * Insurance detail of the last insurance load; updateInsUi returns at once while it is null.
     */
    private CarInsuranceBiddingDetailsBase carInsuranceBiddingDetailsBase = null;
    /**
     * Host callback set through setiCallBidDetailData. It receives the bidding state with a flag
     * after each detail, and lookPrice when the quote label is tapped. Each call is skipped while
     * it is unset.
     */
    private ICallBidDetailData iCallBidDetailData;

    /**
     * Cleared in updateIcon before the adapter receives the new images.
     */
    private List<String> mListIcons = new ArrayList<>();

    @BindView(R.id.linearBidInsurance)
    LinearLayout linearBidInsurance;

    @BindView(R.id.linearBidMT)
    LinearLayout linearBidMT;

    @BindView(R.id.layoutInsLicenseReNew)
    RelativeLayout layoutInsLicenseReNew;
    @BindView(R.id.layoutInsuranceTypeNew)
    RelativeLayout layoutInsuranceTypeNew;

    @BindView(R.id.imgLicenseFont)
    ImageView mImgLicenseFont;

    @BindView(R.id.imgLicenseReverse)
    ImageView mImgLicenseReverse;

    @BindView(R.id.tvInsCarNoKeyVal)
    TextView tvInsCarNoKeyVal;

    @BindView(R.id.tvInsCarOwnerNameVal)
    TextView tvInsCarOwnerNameVal;

    @BindView(R.id.tvInsCarRegisterVal)
    TextView tvInsCarRegisterVal;


    @BindView(R.id.layoutInsuranceItems)
    LinearLayout layoutInsuranceItems;

    @BindView(R.id.tvInsuranceTypVal)
    TextView mTvInsuranceTypVal;

    @BindView(R.id.tvCityKeyVal)
    TextView mTvCityKeyVal;
    @BindView(R.id.tvInsuranceCompanyVal)
    TextView mTvInsuranceCompanyVal;
    @BindView(R.id.tvCarGetTimeKeyVal)
    TextView mTvCarGetTimeKeyVal;
    @BindView(R.id.tvCarPriceVal)
    TextView mTvCarPriceVal;
    @BindView(R.id.tvCarVinVal)
    TextView mTvCarVinVal;
    @BindView(R.id.tvBidTypeVal)
    TextView mTvBidTypeVal;
    @BindView(R.id.tvBidOrderNoVal)
    TextView mTvBidOrderNoVal;
    @BindView(R.id.tvBidOrderTimeVal)
    TextView mTvBidOrderTimeVal;

    /**
     * Passes the base class's lifecycleSubject to the presenter along with this view.
     */
    @Override
    protected BidServiceDetailPresenter createPresenter() {
        return new BidServiceDetailPresenter(this, lifecycleSubject);
    }

    /**
     * Leaves orderNum null when there is no bundle or it lacks the key; the requests then send a
     * null order number.
     */
    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        if (bundle != null) {
            orderNum = bundle.getString(ORDER_NUMBER);
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.act_bid_service_detail;
    }

    /**
     * The countdown is stopped before the base tears the view down. Unregistering here pairs with
     * the register call in initUI, so events reach this fragment only while its view exists.
     */
    @Override
    public void onDestroyView() {
        if(countDownView != null){
            countDownView.onDestory();
        }
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Binds views, registers for events, sets up the image grid and the pull-to-refresh listener,
     * and lights the first two steps as a default until a detail arrives.
     */
    @Override
    public void initUI() {
        // Must run first: countDownView, gridview, layoutSmartC and the other @BindView fields are
        // null until this binds them.
        ButterKnife.bind(this, contentView);
        EventBus.getDefault().register(this);
        tvCarNumVal = contentView.findViewById(R.id.tvCarNumVal);
        tvVehicleVal = contentView.findViewById(R.id.tvVehicleVal);

        rlReport = contentView.findViewById(R.id.rlReport);
        // The fragment itself handles this row in onClick, which opens a diagnosis report or a
        // check-record screen.
        rlReport.setOnClickListener(this);
        tvPhoneDetailVal = contentView.findViewById(R.id.tvPhoneDetailVal);
        tvPlaceDetailVal = contentView.findViewById(R.id.tvPlaceDetailVal);
        tvPlaceDetailKey = contentView.findViewById(R.id.tvPlaceDetailKey);
        tvReportDetailVal = contentView.findViewById(R.id.tvReportDetailVal);
        tvDescrebeDetailVal = contentView.findViewById(R.id.tvDescrebeDetailVal);
        tvDescribeKey = contentView.findViewById(R.id.tvDescribeKey);
        tvServiceModeValue = contentView.findViewById(R.id.tvServiceModeValue);
        linearMaintain = contentView.findViewById(R.id.linearMaintain);
        tvCarMessage = contentView.findViewById(R.id.tvCarMessage);
        tvBidOrderMessage = contentView.findViewById(R.id.tvBidOrderMessage);
        tvIconDescribeKey = contentView.findViewById(R.id.tvIconDescribeKey);

        tvDetailMiles = contentView.findViewById(R.id.tvDetailMiles);
        tvDetailBuyTime = contentView.findViewById(R.id.tvDetailBuyTime);
        tvDetailLastMiles = contentView.findViewById(R.id.tvDetailLastMiles);
        tvDetailLastTime = contentView.findViewById(R.id.tvDetailLastTime);
        // Styles the countdown separators in the brand colour with a wrap-content width.
        countDownView.setTextPointColor(getResources().getColor(R.color.company_color));
        countDownView.setTextPointWidthWrap();

        //iconGrid加入适配器配置
        mAdapter = new BidImageAdapter(activity);
        // Only preview and remove do any work; the add callbacks are empty because this screen
        // only shows existing images.
        mAdapter.setCallBack(new BidImageAdapter.CallBack() {
            @Override
            public void onAddClick() {

            }

            @Override
            public void onAdd(int position, String pathSource) {

            }

            @Override
            public void onPreViewClick(int position, ArrayList<ThumbViewInfo> listSource) {
                PhotoActivity.startActivity(activity, listSource, position, true);
            }

            @Override
            public void onRemove(int position, String pathSource) {
                // Removing an image deletes the file at its path through FileUtil.
                FileUtil.delFile(pathSource);
            }
        });
        gridview.setAdapter(mAdapter);
        // Each refresh shows the loading view and starts the detail, then quotes, chain; the quote
        // callbacks or the error handlers later replace the loading view.
        layoutSmartC.setOnRefreshListener(() -> {
            layoutSmartC.showLoadingView();
            getBiddingDetailsRequest();
        });

        // Placeholder step state before any data: the publish and price steps are lit. updateState
        // repaints every step on most loads.
        updateUiBidState(ivIdBidPublish, tvBidPublish, viewBidPublish, true, R.drawable.ic_bid_pub_light);
        updateUiBidState(ivBidPrice, tvBidPrice, viewBidPrice, true, R.drawable.ic_bid_shop_price_light);
    }

    @Override
    public void setListener() {
        super.setListener();

    }

    @Override
    public void initData() {
        // The first load goes through the same refresh listener as a user pull, so it shows the
        // same loading view.
        layoutSmartC.onRefresh();
    }

    /**
     * 取消预约
     */
    @Override
    public void cancleAppointRequest(String mark, String orderNumber, PublishListResponse.DataBean data) {
        // The keys are string literals, which stay strongly reachable while this class is loaded,
        // so the weak map keeps its entries.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.bidding.cancel.base");
        map.put("orderNumber", orderNumber);
        map.put("mark", mark);
        mvpPresenter.cancleBidding(map,data);
        showLoading("");
    }

    /**
     * 获取投标详情
     */
    @Override
    public void getBiddingDetailsRequest() {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.bidding.details.bidding.base");
        map.put("orderNumber", orderNum);
        mvpPresenter.getPublishDetails(map);
    }

    /**
     * 查看投标详情成功
     *
     *
     */
    @Override
    public void getBiddingDetailsResultSuccess(GetBiddingDetailsResponse getBiddingDetailsResponse) {
        // Success needs non-null data. The quote request is fired before updateUi draws the
        // detail. The quote callbacks later read the biddingState that updateUi stores, and they
        // replace the loading view with the normal layout.
        if (getBiddingDetailsResponse != null && getBiddingDetailsResponse.getData() != null) // 查看投标详情成功
        {
            getBidQuotePrice();
            updateUi(getBiddingDetailsResponse);
        } else {
            // An empty body counts as failure: the dialog is hidden and the error view replaces
            // the content.
            hideLoading();
            layoutSmartC.showErrorView();
        }
    }

    /**
     * 查看投标详情 —— 失败
     *
     *
     */
    @Override
    public void getBiddingDetailsResultErrors(String code, String message) {
        // The loading dialog shown by a cancel-driven reload is hidden on this path too.
        hideLoading();
        layoutSmartC.showErrorView();
    }

    /**
     * 取消预约成功
     *
     *
     */
    @Override
    public void cancleAppointResultSuccess(BiddingCancelResponse biddingCancelResponse, PublishListResponse.DataBean data) {
        // Hides the dialog and tells the bid list to refresh. The passed item is edited only when
        // the response is ok and its data flag is true. Example: with biddingState 10 the item
        // becomes state 20 with reservation business 0. With 20 it becomes state 1, the state
        // undatePriceInfo titles as expired. Items in other states are rebroadcast unchanged.
        hideLoading();
        EventBus.getDefault().post(EvenTag.build("refreshMainBidNew", ""));
        switch (biddingState) {
            case 10: {
                if (biddingCancelResponse.isOk() && biddingCancelResponse.isData()) {
                    data.setStateDescription("商家报价中");
                    data.setBiddingState(20);
                    data.setReservationBusiness(0);
                }
                break;
            }
            case 20: {
                if (biddingCancelResponse.isOk() && biddingCancelResponse.isData()) {
                    data.setStateDescription("已失效");
                    data.setBiddingState(1);
                }
                break;
            }
        }
        // This fragment also listens for this tag in onEventMainThread, so the post shows the
        // loading dialog and reloads its own detail.
        EventBus.getDefault().post(EvenTag.build("cancelBidService", data));
    }

    /**
     * 取消预约失败
     *
     *
     */
    @Override
    public void cancleAppointResultErrors(String message) {
        // Only the dialog is hidden; the current content stays and the message is shown as a
        // toast.
        hideLoading();
        showToast(message);
    }

    /**
     * 获取投标详情（报价）
     */
    @Override
    public void getBidQuotePrice() {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.bidding.offer.list");
        map.put("orderNumber", orderNum);
        map.put("page", 1);
        map.put("pageSize", 15);
        if (!TextUtils.isEmpty(SharedFileUtils.getLatitude()))
            map.put("latitude", SharedFileUtils.getLatitude());
        if (!TextUtils.isEmpty(SharedFileUtils.getLongitude()))
            map.put("longitude", SharedFileUtils.getLongitude());
        mvpPresenter.quotedPriceList(map);
    }

    /**
     * Handles an empty quote page with the same steps as a successful one. When data is null, only
     * the countdown bar visibility is updated, and the countdown and labels keep their earlier
     * values.
     */
    @Override
    public void getBidQuotePriceWithEmptyResult(OfferListResponse.DataBean data) {
        layoutSmartC.showNormal();
        hideLoading();
        updateTime(biddingState);
        if (data != null) {
            // Passes the server's expiry time and the server's current time to the countdown.
            countDownView.init(data.getExpireTime(), data.getNowTime());
            updateOrderState(biddingState, data);
        }
    }

    @Override
    public void getBidQuotePriceResult(boolean isSuccess, String errorMessage, OfferListResponse.DataBean data) {
        // A failed quote request shows the error view even though the detail has already been
        // drawn underneath.
        hideLoading();
        if (isSuccess) // 获取投标详情（报价）成功
        {
            layoutSmartC.showNormal();
            updateTime(biddingState);
            if (data != null) {
                countDownView.init(data.getExpireTime(), data.getNowTime());
                updateOrderState(biddingState, data);
            }
        } else {
            layoutSmartC.showErrorView();
        }
    }

    /**
     * The countdown bar shows only in states 20 and 40; for example, state 30 or 80 hides it.
     */
    private void updateTime(int biddingState) {
        switch (biddingState) {
            case 20: //报价
            case 40: {
                linearTime.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                linearTime.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * Chooses the action label and the info line from the state. States 40, 50 to 52 and 64 to 67
     * show the view-order label. The info line names the business when businessName is set, else
     * it shows the offer count. States 70 and 80 show a fixed completion line. Any other state
     * shows the count with the view-quotes label. itemClick matches these exact label strings, so
     * the two must change together.
     */
    private void updateOrderState(int biddingState, OfferListResponse.DataBean data) {
        switch (biddingState) {
            case 40:
            case 64:
            case 65:
            case 66:
            case 67: {
                tvBidDetailSeeOrder.setText("查看订单");
                if (!TextUtils.isEmpty(businessName)) {
                    tvBidDetailInfo.setText(businessName + "为您服务");
                } else {
                    tvBidDetailInfo.setText("当前共有" + data.getOfferCount() + "家金粉店已报价");
                }
                break;
            }
            case 50:
            case 51://退款申请
            case 52: {
                tvBidDetailSeeOrder.setText("查看订单");
                if (!TextUtils.isEmpty(businessName)) {
                    tvBidDetailInfo.setText(businessName + "为您服务");
                } else {
                    tvBidDetailInfo.setText("当前共有" + data.getOfferCount() + "家金粉店已报价");
                }
                break;
            }
            case 70: {
                tvBidDetailSeeOrder.setText("查看订单");
                tvBidDetailInfo.setText("订单完成，感谢您使用竞价服务");
                break;
            }
            case 80: {
                tvBidDetailSeeOrder.setText("查看订单");
                tvBidDetailInfo.setText("订单完成，感谢您使用竞价服务");
                break;
            }
            default: {
                tvBidDetailInfo.setText("当前共有" + data.getOfferCount() + "家金粉店已报价");
                tvBidDetailSeeOrder.setText("查看报价");
                break;
            }
        }

    }

    /**
     * Kept by updateUi so the report-row click can reach the repair order info later.
     */
    private GetBiddingDetailsResponse mGetBiddingDetailsResponse;

    /**
     * The response is stored before the null check. serviceModule is set before the module switch
     * so undatePriceInfo can read it. Repair, pricing and maintenance show the shared container
     * and end in commonUi, while insurance shows its own container and ends in updateInsUi. A
     * module outside these four cases changes no views.
     */
    private void updateUi(GetBiddingDetailsResponse getBiddingDetailsResponse) {

        mGetBiddingDetailsResponse = getBiddingDetailsResponse;

        if ((getBiddingDetailsResponse == null) || (getBiddingDetailsResponse.getData() == null)) {
            return;
        }

        serviceModule = getBiddingDetailsResponse.getData().getServiceModule();

        // stateToObj is called on one constant to turn the raw code into its enum value, and the
        // switch runs on that value.
        switch (ServiceModule.SERVICE_1001.stateToObj(getBiddingDetailsResponse.getData().getServiceModule())) {
            case SERVICE_1001: {
                /*
                 * 维修标
                 * */
                linearBidInsurance.setVisibility(View.GONE);
                linearBidMT.setVisibility(View.VISIBLE);

                linearMaintain.setVisibility(View.GONE);
                tvCarMessage.setText("竞价信息");
                tvBidOrderMessage.setText("竞价单信息");

                // Without repair details, repairBaseBean keeps its earlier value (null on a first
                // load), and commonUi then draws from that.
                if (getBiddingDetailsResponse.getData().getRepairBidingDetailsBase() != null) {
                    repairBaseBean = getBiddingDetailsResponse.getData().getRepairBidingDetailsBase().getRepairBase();
                    biddingState = repairBaseBean.getBiddingState();
                    orderNumber = repairBaseBean.getOrderNum();
                    if ((repairBaseBean.getBusinessInfo() != null) && !TextUtils.isEmpty(repairBaseBean.getBusinessInfo().getCompany())) {
                        businessName = repairBaseBean.getBusinessInfo().getCompany();
                    }
                    // repairUi returns on null order info itself, so only the image call below
                    // needs the guard.
                    repairUi(getBiddingDetailsResponse.getData().getRepairBidingDetailsBase().getRepairOrderInfo());
                    if (getBiddingDetailsResponse.getData().getRepairBidingDetailsBase().getRepairOrderInfo() != null) {
                        updateIcon(getBiddingDetailsResponse.getData().getRepairBidingDetailsBase().getRepairOrderInfo().getImages());
                    }
                }
                // Runs after biddingState is assigned, because commonUi and undatePriceInfo read
                // the field rather than the bean.
                commonUi(repairBaseBean);
                break;

            }
            case SERVICE_2001: {
                /*
                 * 定价标
                 * */
                linearBidInsurance.setVisibility(View.GONE);
                linearBidMT.setVisibility(View.VISIBLE);

                linearMaintain.setVisibility(View.GONE);
                tvCarMessage.setText("定价信息");
                tvBidOrderMessage.setText("定价单信息");

                if (getBiddingDetailsResponse.getData().getRepairBidingDetailsBase() != null) {
                    repairBaseBean = getBiddingDetailsResponse.getData().getRepairBidingDetailsBase().getRepairBase();
                    biddingState = repairBaseBean.getBiddingState();
                    orderNumber = repairBaseBean.getOrderNum();
                    if ((repairBaseBean.getBusinessInfo() != null) && !TextUtils.isEmpty(repairBaseBean.getBusinessInfo().getCompany())) {
                        businessName = repairBaseBean.getBusinessInfo().getCompany();
                    }
                    repairUi(getBiddingDetailsResponse.getData().getRepairBidingDetailsBase().getRepairOrderInfo());
                    if (getBiddingDetailsResponse.getData().getRepairBidingDetailsBase().getRepairOrderInfo() != null) {
                        updateIcon(getBiddingDetailsResponse.getData().getRepairBidingDetailsBase().getRepairOrderInfo().getImages());
                    }
                }
                commonUi(repairBaseBean);
                break;

            }
            case SERVICE_1004: {
                /*
                 * 保养标
                 * */
                linearBidInsurance.setVisibility(View.GONE);
                linearBidMT.setVisibility(View.VISIBLE);

                // Maintenance shows the mileage block and hides the report row, which only
                // repair-style details fill.
                linearMaintain.setVisibility(View.VISIBLE);
                rlReport.setVisibility(View.GONE);
                tvCarMessage.setText("竞价信息");
                tvBidOrderMessage.setText("竞价单信息");

                if (getBiddingDetailsResponse.getData().getMaintainBiddingDetailsBase() != null) {
                    // The maintenance base comes from getBiddingBase, not getRepairBase, but it is
                    // the same RepairBaseBean type commonUi expects.
                    repairBaseBean = getBiddingDetailsResponse.getData().getMaintainBiddingDetailsBase().getBiddingBase();
                    biddingState = repairBaseBean.getBiddingState();
                    orderNumber = repairBaseBean.getOrderNum();
                    if ((repairBaseBean.getBusinessInfo() != null) && !TextUtils.isEmpty(repairBaseBean.getBusinessInfo().getCompany())) {
                        businessName = repairBaseBean.getBusinessInfo().getCompany();
                    }

                    if (getBiddingDetailsResponse.getData().getMaintainBiddingDetailsBase().getMaintainInfo() != null) {
                        updateIcon(getBiddingDetailsResponse.getData().getMaintainBiddingDetailsBase().getMaintainInfo().getImages());
                    }
                    // refreshMaintain also returns on null, so this call needs no guard.
                    refreshMaintain(getBiddingDetailsResponse.getData().getMaintainBiddingDetailsBase().getMaintainInfo());
                }
                commonUi(repairBaseBean);
                break;
            }
            case SERVICE_1002: {
                linearBidInsurance.setVisibility(View.VISIBLE);
                linearBidMT.setVisibility(View.GONE);
                /*
                 * 保险标
                 * */
                carInsuranceBiddingDetailsBase = getBiddingDetailsResponse.getData().getCarInsuranceBiddingDetailsBase();
                biddingState = carInsuranceBiddingDetailsBase.getCarInsuranceBase().getBiddingState();
                orderNumber = carInsuranceBiddingDetailsBase.getCarInsuranceBase().getOrderNum();
                if ((carInsuranceBiddingDetailsBase.getCarInsuranceBase() != null)
                        && (carInsuranceBiddingDetailsBase.getCarInsuranceBase().getBusinessInfo() != null)
                        && !TextUtils.isEmpty(carInsuranceBiddingDetailsBase.getCarInsuranceBase().getBusinessInfo().getCompany())) {
                    businessName = carInsuranceBiddingDetailsBase.getCarInsuranceBase().getBusinessInfo().getCompany();
                }
                // biddingState must be assigned before this call, because undatePriceInfo picks
                // the title and steps from the field.
                undatePriceInfo();
                updateInsUi();

                break;
            }
        }
    }

    /**
     * The host hears true for states 20 and 30 and false otherwise. Rows for the insurance items
     * are rebuilt from scratch. File type 10 shows the license layout with two images. Any other
     * type shows the new-car layout with pickup time, price and VIN. The order number, time and
     * type are set for both layouts.
     */
    private void updateInsUi() {
        if (carInsuranceBiddingDetailsBase==null)
            return;

        CarInsuranceBiddingDetailsBase.CarInsuranceFileBean baseFile = carInsuranceBiddingDetailsBase.getCarInsuranceFile();
        CarInsuranceBiddingDetailsBase.CarInsuranceBaseBean baseBean = carInsuranceBiddingDetailsBase.getCarInsuranceBase();
        if ((baseBean.getBiddingState() == 20) || (baseBean.getBiddingState() == 30)) {
            if (iCallBidDetailData != null) {
                iCallBidDetailData.callBidDeatailData(baseBean.getBiddingState(), true);
            }
        } else {
            if (iCallBidDetailData != null) {
                iCallBidDetailData.callBidDeatailData(baseBean.getBiddingState(), false);
            }
        }
        // 公用数据项设置
        mTvInsuranceTypVal.setText(baseFile.getTypeDesc());
        mTvCityKeyVal.setText(baseBean.getCity());
        mTvInsuranceCompanyVal.setText(baseFile.getInsuranceCompany());
        // 先移除之前的视图添加的view
        layoutInsuranceItems.removeAllViews();
        // 重新添加
        List<CarInsuranceBiddingDetailsBase.CarInsuranceItemsBean> carInsuranceItems = carInsuranceBiddingDetailsBase.getCarInsuranceItems();
        // Rows are built from the list LogicUtils.removeDup returns, not from the raw items.
        List<CarInsuranceBiddingDetailsBase.CarInsuranceItemsBean> insuranceItemsBean = LogicUtils.removeDup(carInsuranceItems);

        for (CarInsuranceBiddingDetailsBase.CarInsuranceItemsBean bean : insuranceItemsBean) {
            View itemView = getLayoutInflater().inflate(R.layout.item_insurance_bid_detail_items, null);
            TextView tvInsuranceName = itemView.findViewById(R.id.tvInsuranceName);
            TextView tvDeductible = itemView.findViewById(R.id.tvDeductible);
            TextView tvInsuranceDesc = itemView.findViewById(R.id.tvInsuranceDesc);
            tvInsuranceName.setText(bean.getInsuranceItem());
            Drawable drawable = getResources().getDrawable(R.drawable.icon_cb_insurance_0);
            // An excluding value of 1 picks the checked icon and shows the deductible label.
            // Otherwise the unchecked icon is used and the label is INVISIBLE, which keeps its
            // space so rows stay aligned.
            if (bean.getExcluding() == 1) {
                drawable = getResources().getDrawable(R.drawable.icon_cb_insurance_1);
                tvDeductible.setVisibility(View.VISIBLE);
            } else {
                tvDeductible.setVisibility(View.INVISIBLE);
            }
            //这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            //设置左对齐
            tvDeductible.setCompoundDrawables(drawable, null, null, null);
            tvInsuranceDesc.setText(bean.getProperty());
            layoutInsuranceItems.addView(itemView);
        }
        if (baseFile.getType() == 10) {
            layoutInsLicenseReNew.setVisibility(View.VISIBLE);
            layoutInsuranceTypeNew.setVisibility(View.GONE);
            // Appending "" turns each image value into a String before it goes to the loader.
            ImageLoader.build()
                    .load(baseFile.getFrontImg() + "")
                    .context(activity)
                    .error(R.drawable.img_def)
                    .placeholder(R.drawable.img_def)
                    .into(mImgLicenseFont);
            ImageLoader.build()
                    .load(baseFile.getReverseImg() + "")
                    .context(activity)
                    .error(R.drawable.img_def)
                    .placeholder(R.drawable.img_def)
                    .into(mImgLicenseReverse);
            // Clearing and adding front, then reverse, keeps index 0 and index 1 in line with
            // imgLicenseFontClick and imgLicenseReverseClick.
            mThumbViewInfoList.clear();
            mThumbViewInfoList.add(new ThumbViewInfo(baseFile.getFrontImg() + ""));
            mThumbViewInfoList.add(new ThumbViewInfo(baseFile.getReverseImg() + ""));

            tvInsCarNoKeyVal.setText(baseFile.getPlateNum());
            tvInsCarOwnerNameVal.setText(baseFile.getOwnerName());
            // The register field shows the bid's createTime, formatted the same way as the order
            // time below.
            tvInsCarRegisterVal.setText(TimeUtils.longToTime(baseBean.getCreateTime(), -1));
        } else {
            layoutInsuranceTypeNew.setVisibility(View.VISIBLE);
            layoutInsLicenseReNew.setVisibility(View.GONE);
            mTvCarGetTimeKeyVal.setText(baseFile.getGetCarTime());
            mTvCarPriceVal.setText(baseFile.getCarPricesDesc());
            mTvCarVinVal.setText(baseFile.getVin());
        }
        mTvBidOrderNoVal.setText(baseBean.getOrderNumber());
        mTvBidOrderTimeVal.setText(TimeUtils.longToTime(baseBean.getCreateTime(), -1));
        mTvBidTypeVal.setText(baseBean.getModuleDescription());
    }

    /**
     * Each URL is cut at its first "!!", so "a.jpg!!s" becomes "a.jpg", and URLs without the
     * marker pass through. A null list returns before any visibility change, so the grid keeps its
     * previous state. An empty list hides the grid and its label.
     */
    private void updateIcon(List<String> images) {
        if (images == null) {
            return;
        }
        List<String> listImages = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            String imgUrl = images.get(i);
            String splitS = "!!";
            if (imgUrl.contains(splitS)) {
                int index = imgUrl.indexOf(splitS);
                listImages.add(images.get(i).substring(0, index));
            } else
                listImages.add(imgUrl);
        }
        if (listImages.size() != 0) {
            mListIcons.clear();
            // The license preview list is cleared here too. Insurance details never reach this
            // method, and updateInsUi refills that list itself.
            mThumbViewInfoList.clear();
            mAdapter.addTotal(listImages);
            tvIconDescribeKey.setVisibility(View.VISIBLE);
            gridview.setVisibility(View.VISIBLE);
            tvIconDescribeKey.setVisibility(View.VISIBLE);
        } else {
            gridview.setVisibility(View.GONE);
            tvIconDescribeKey.setVisibility(View.GONE);
            tvIconDescribeKey.setVisibility(View.GONE);
        }
    }

    /**
     * Mileages are always written with a "km" suffix, so 12000 shows as "12000km". Buy time, last
     * time and description overwrite the view only when non-empty, so blanks leave the current
     * text.
     */
    private void refreshMaintain(MaintainDetailInfo maintainDetailInfo) {
        if (maintainDetailInfo == null) {
            return;
        }
        tvDetailMiles.setText(String.valueOf(maintainDetailInfo.getMileage()) + "km");
        if (!TextUtils.isEmpty(maintainDetailInfo.getBuyCarTime())) {
            tvDetailBuyTime.setText(maintainDetailInfo.getBuyCarTime());
        }
        tvDetailLastMiles.setText(String.valueOf(maintainDetailInfo.getLastMileage()) + "km");
        if (!TextUtils.isEmpty(maintainDetailInfo.getLastTime())) {
            tvDetailLastTime.setText(maintainDetailInfo.getLastTime());
        }
        if (!TextUtils.isEmpty(maintainDetailInfo.getDescription())) {
            tvDescrebeDetailVal.setText(maintainDetailInfo.getDescription());
        }
    }

    /**
     * The report row text prefers the diagnostic id, shown with a report-number suffix. Next comes
     * the fault count, written only when the faults list exists; a normal-only result leaves the
     * text as it was. With neither, the row is hidden. Nothing here makes the row visible again.
     */
    private void repairUi(RepairOrderInfoBean diagnosis) {

        if (diagnosis == null) {
            return;
        }
        if (!TextUtils.isEmpty(diagnosis.getDescription())) {
            tvDescrebeDetailVal.setText(diagnosis.getDescription());
        }
        if (!TextUtils.isEmpty(diagnosis.getDiagnosticId())) {
            tvReportDetailVal.setText(diagnosis.getDiagnosticId() + "(检测报告编号)");
        } else if ((diagnosis.getFaults() != null) || (diagnosis.getNormalSystem() != null)) {
            if (diagnosis.getFaults() != null) {
                tvReportDetailVal.setText(diagnosis.getFaults().size() + "个故障系统");
            }
        } else {
            rlReport.setVisibility(View.GONE);
        }
    }

    /**
     * A null base returns before anything is drawn, including the title and steps. The host hears
     * true for states 10, 11, 20, 30 and 35, and false otherwise. Then the vehicle, service mode,
     * phone and order fields are filled.
     */
    private void commonUi(RepairBaseBean repairBeanBase) {
        if (repairBeanBase == null) {
            return;
        }
        undatePriceInfo();
        if ((biddingState == 20) || (biddingState == 30) || (biddingState == 35) || (biddingState == 10) || (biddingState == 11)) {
            if (iCallBidDetailData != null) {
                iCallBidDetailData.callBidDeatailData(biddingState, true);
            }
        } else {
            if (iCallBidDetailData != null) {
                iCallBidDetailData.callBidDeatailData(biddingState, false);
            }
        }
        if (repairBeanBase.getVehicleInfoDto() != null) {
            tvCarNumVal.setText(repairBeanBase.getVehicleInfoDto().getPlateNum());
            tvVehicleVal.setText(repairBeanBase.getVehicleInfoDto().getVehicleName());
        }
        /*第一步：服务模式*/
        if (repairBeanBase.getServiceMode() == ServiceModule.SERVICE_TYPE_1_DOOR.getServiceModule()) {
            tvServiceModeValue.setText(ServiceModule.SERVICE_TYPE_1_DOOR.getServiceModuleDesc());
            tvPlaceDetailKey.setVisibility(View.VISIBLE);
            tvPlaceDetailVal.setVisibility(View.VISIBLE);
            String address = repairBeanBase.getUserAddress().getProvince() + repairBeanBase.getUserAddress().getCity() +
                    repairBeanBase.getUserAddress().getRegion() + repairBeanBase.getUserAddress().getStreet() + " " +
                    repairBeanBase.getUserAddress().getAddress();
            tvPlaceDetailVal.setText(address);


        } else if (repairBeanBase.getServiceMode() == ServiceModule.SERVICE_TYPE_0_SHOPS.getServiceModule()) {
            tvServiceModeValue.setText(ServiceModule.SERVICE_TYPE_0_SHOPS.getServiceModuleDesc());
            tvPlaceDetailKey.setVisibility(View.GONE);
            tvPlaceDetailVal.setVisibility(View.GONE);
        }

        /*联系电话*/
        if (repairBeanBase.getAllowContact() == 1) {
            tvPhoneDetailVal.setText(repairBeanBase.getContact());
        } else {
            if (!TextUtils.isEmpty(repairBeanBase.getContact())) {
                String phone = repairBeanBase.getContact();
                // Each run of 3+4+4 digits keeps its outer groups, so "12345678901" becomes
                // "123****8901". Strings without eleven consecutive digits pass through unchanged.
                String content = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                content += getString(R.string.empty_one) + "<font color='#999999'>（竞价成功后，金粉店、金粉师才能看到您完整的手机号码）</font>";
                tvPhoneDetailVal.setText(Html.fromHtml(content));
            }
        }
        mTvBidTypeVal.setText(repairBeanBase.getModuleDescription());
        mTvBidOrderNoVal.setText(repairBeanBase.getOrderNumber());
        mTvBidOrderTimeVal.setText(TimeUtils.longToTime(repairBeanBase.getCreateTime(), -1));
    }


    /**
     * Repaints the step indicators first, then sets the title from biddingState. A state not
     * listed leaves the title as it was.
     */
    private void undatePriceInfo() {
        updateState(biddingState);
        switch (biddingState) {
            case 1: { //已失效
                tvBidDetailTitleName.setText("已失效");
                break;
            }
            case 2: {//取消
                tvBidDetailTitleName.setText("已取消");
                break;
            }
            case 3: {//选择商家超时
                tvBidDetailTitleName.setText("选择商家超时");
                break;
            }
            case 4: {//报价超时
                tvBidDetailTitleName.setText("报价超时");
                break;
            }
            case 10: {//待检测
                tvBidDetailTitleName.setText("待检测");
                break;
            }
            case 20: {//报价中
                // serviceModule is set at the top of updateUi, so module 2001 already gets its own
                // wording here.
                if (serviceModule == 2001)
                    tvBidDetailTitleName.setText("金粉店抢单中");
                else
                    tvBidDetailTitleName.setText("金粉店报价中");
                break;
            }
            case 30: {//待选择商家
                tvBidDetailTitleName.setText("待选择商家");
                break;
            }
            case 35: {//待确定
                tvBidDetailTitleName.setText("待确认");
                break;
            }
            case 40: {//待支付
                tvBidDetailTitleName.setText("待支付");
                break;
            }
            case 50: {//待服务
                tvBidDetailTitleName.setText("待服务");
                break;
            }
            case 51: {
                tvBidDetailTitleName.setText("退款审核中");
                break;
            }
            case 52: {
                tvBidDetailTitleName.setText("退款成功");
                break;
            }
            case 60: {//待商家确认
                tvBidDetailTitleName.setText("等待商家确认");
                break;
            }
            case 70: {//待评价
                tvBidDetailTitleName.setText("待评价");
                break;
            }
            case 75: {//已取消
                tvBidDetailTitleName.setText("订单取消");
                break;
            }
            case 80: {//已完成
                tvBidDetailTitleName.setText("已完成");
                break;
            }
            case 11: {//检测完成
                tvBidDetailTitleName.setText("检测完成");
                break;
            }
            case 64: {//等待上传保单
                tvBidDetailTitleName.setText("等待上传保单");
                break;
            }
            case 65: {//已上传保单
                tvBidDetailTitleName.setText("已上传保单");
                break;
            }
            case 66: {//上传保单有误
                tvBidDetailTitleName.setText("上传保单有误");
                break;
            }
            case 67: {//重新上传保单
                tvBidDetailTitleName.setText("重新上传保单");
                break;
            }
            default:
            {
                break;
            }
        }
    }

    /**
     * 状态改变Ui
     *
     * @param state
     */
    private void updateState(int state) {
        switch (state) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 75: {
                /*
                 * 已失效
                 * 已取消
                 * 选择商家超时
                 * 报价超时
                 * 订单取消*/
                updateUiBidState(ivIdBidPublish, tvBidPublish, viewBidPublish, false, R.drawable.ic_bid_pub_gray);
                updateUiBidState(ivBidPrice, tvBidPrice, viewBidPrice, false, R.drawable.ic_bid_shop_price_gray);
                updateUiBidState(ivBidAgreePrice, tvBidAgreePrice, viewBidAgreePrice, false, R.drawable.ic_bid_agree_price_gray);
                updateUiBidState(ivBidService, tvBidService, viewBidService, false, R.drawable.ic_bid_shop_service_gray);
                updateUiBidState(ivBidFinish, tvBidFinish, null, false, R.drawable.ic_bid_finish_pay_gray);
                break;
            }
            case 40: {//待支付
                updateUiBidState(ivIdBidPublish, tvBidPublish, viewBidPublish, true, R.drawable.ic_bid_pub_light);
                updateUiBidState(ivBidPrice, tvBidPrice, viewBidPrice, true, R.drawable.ic_bid_shop_price_light);
                updateUiBidState(ivBidAgreePrice, tvBidAgreePrice, viewBidAgreePrice, true, R.drawable.ic_bid_agree_price_light);
                updateUiBidState(ivBidService, tvBidService, viewBidService, false, R.drawable.ic_bid_shop_service_gray);
                updateUiBidState(ivBidFinish, tvBidFinish, null, false, R.drawable.ic_bid_finish_pay_gray);
                break;
            }
            case 70:
                //待评价
            case 80 :{
                //已完成
                updateUiBidState(ivIdBidPublish, tvBidPublish, viewBidPublish, true, R.drawable.ic_bid_pub_light);
                updateUiBidState(ivBidPrice, tvBidPrice, viewBidPrice, true, R.drawable.ic_bid_shop_price_light);
                updateUiBidState(ivBidAgreePrice, tvBidAgreePrice, viewBidAgreePrice, true, R.drawable.ic_bid_agree_price_light);
                updateUiBidState(ivBidService, tvBidService, viewBidService, true, R.drawable.ic_bid_shop_service_light);
                updateUiBidState(ivBidFinish, tvBidFinish, null, true, R.drawable.ic_bid_finish_pay_light);
                break;
            }

            case 50: //待服务
            case 51: //退款申请
            case 52:
            case 64: //等待上传保单
            case 65: //已上传保单
            case 66: //上传保单有误
            case 67 :{ //重新上传保单
                updateUiBidState(ivIdBidPublish, tvBidPublish, viewBidPublish, true, R.drawable.ic_bid_pub_light);
                updateUiBidState(ivBidPrice, tvBidPrice, viewBidPrice, true, R.drawable.ic_bid_shop_price_light);
                updateUiBidState(ivBidAgreePrice, tvBidAgreePrice, viewBidAgreePrice, true, R.drawable.ic_bid_agree_price_light);
                updateUiBidState(ivBidService, tvBidService, viewBidService, true, R.drawable.ic_bid_shop_service_light);
                updateUiBidState(ivBidFinish, tvBidFinish, null, false, R.drawable.ic_bid_finish_pay_gray);
                break;
            }
            // This case has no braces; the break below ends it.
            case 10:
                //待检测
                updateUiBidState(ivIdBidPublish, tvBidPublish, viewBidPublish, true, R.drawable.ic_bid_pub_light);
                updateUiBidState(ivBidPrice, tvBidPrice, viewBidPrice, false, R.drawable.ic_bid_shop_price_gray);
                updateUiBidState(ivBidAgreePrice, tvBidAgreePrice, viewBidAgreePrice, false, R.drawable.ic_bid_agree_price_gray);
                updateUiBidState(ivBidService, tvBidService, viewBidService, false, R.drawable.ic_bid_shop_service_gray);
                updateUiBidState(ivBidFinish, tvBidFinish, null, false, R.drawable.ic_bid_finish_pay_gray);
                break;
            default: {
                updateUiBidState(ivIdBidPublish, tvBidPublish, viewBidPublish, true, R.drawable.ic_bid_pub_light);
                updateUiBidState(ivBidPrice, tvBidPrice, viewBidPrice, true, R.drawable.ic_bid_shop_price_light);
            }
            // This break sits outside the default block's braces but still ends the switch.
            break;
        }
    }

    /**
     * Green means the brand colour for the text and connector; otherwise the text is grey and the
     * connector uses the C7C7C7 grey. Null text or connector views are skipped, as for the finish
     * step, which has no connector. Colours come from contentView, so this needs initUI to have
     * run.
     */
    private void updateUiBidState(ImageView spinView, TextView tvBidState, View viewBidState, boolean isGreen, int resId) {
        spinView.setImageResource(resId);
        if (tvBidState != null) {
            Resources resources = contentView.getResources();
            tvBidState.setTextColor(isGreen ? resources.getColor(R.color.company_color) : resources.getColor(R.color.color_text_little_gray));
        }
        if (viewBidState != null) {
            viewBidState.setBackgroundColor(isGreen ? contentView.getResources().getColor(R.color.company_color) : contentView.getResources().getColor(R.color.color_text_little_C7C7C7));
        }
    }

    @OnClick(R.id.tvBidDetailSeeOrder)
    public void itemClick(View view) {
        // The action depends on the label text, not the state. The view-order label opens the
        // repair order screen with the module and order number for the three repair-style modules,
        // or the insurance order screen. The view-quotes label hands off to the host through
        // lookPrice. Until a quote result arrives, the label keeps its layout text.
        switch (view.getId()) {
            case R.id.tvBidDetailSeeOrder: {
                if ("查看订单".equals(tvBidDetailSeeOrder.getText().toString())) {
                    switch (ServiceModule.SERVICE_1001.stateToObj(serviceModule)) {
                        case SERVICE_1001:
                        case SERVICE_2001:
                        case SERVICE_1004: {
                            RepairBidQuoteOrderDetailActivity.launch(activity, serviceModule, orderNumber);
                            break;
                        }
                        case SERVICE_1002: {
                            InsuranceBidQuoteOrderDetailActivity.launch(activity, orderNumber);
                            break;
                        }
                    }
                } else if ("查看报价".equals(tvBidDetailSeeOrder.getText().toString())) {
                    if (iCallBidDetailData != null) {
                        iCallBidDetailData.lookPrice();
                    }
                }
                break;
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlReport: {
                // Acts only after a detail with repair order info has loaded. A diagnostic id
                // opens the self-diagnosis report once the phone-state permission is granted, or
                // shows a toast if it is denied. Without an id, fault or normal-system lists open
                // the check-record screen.
                if ((mGetBiddingDetailsResponse != null) && (mGetBiddingDetailsResponse.getData().getRepairBidingDetailsBase() != null)
                        && (mGetBiddingDetailsResponse.getData().getRepairBidingDetailsBase().getRepairOrderInfo() != null)) {
                    RepairOrderInfoBean orderInfoBean = mGetBiddingDetailsResponse.getData().getRepairBidingDetailsBase().getRepairOrderInfo();
                    if (!TextUtils.isEmpty(orderInfoBean.getDiagnosticId())) {
                        final CheckRecord checkRecord = new CheckRecord();
                        checkRecord.setUuid(orderInfoBean.getDiagnosticId());
                        String[] phoneNum = {Manifest.permission.READ_PHONE_STATE};
                        JBTPermissionUtils.checkPermission(activity, phoneNum, new PermissionListener() {
                            @Override
                            public void onSucceed(int requestCode, String[] grantPermissions) {
                                SelfDiagnosisReportActivity.launch(activity, 40014, checkRecord);
                            }

                            @Override
                            public void onFailed(int requestCode, String[] deniedPermissions) {
                                Toast.makeText(activity, activity.getString(R.string.permiss_no_use), Toast.LENGTH_SHORT).show();
                            }
                        });
                        // Returns at once; the report opens later, inside the permission callback.
                        return;
                    } else if ((orderInfoBean.getFaults() != null) || (orderInfoBean.getNormalSystem() != null)) {

                        // Builds a local check record of type "2" whose counts are the list sizes,
                        // with the vehicle taken from the repair base.
                        CheckRecord checkRecord = new CheckRecord();
                        checkRecord.setCmdType("2");
                        if ((orderInfoBean.getNormalSystem() != null))
                            checkRecord.setNormalCount(orderInfoBean.getNormalSystem().size());
                        if (orderInfoBean.getFaults() != null) {
                            checkRecord.setErrorCount(orderInfoBean.getFaults().size());
                        }
                        checkRecord.setFaults(orderInfoBean.getFaults());
                        checkRecord.setNormalSystem(orderInfoBean.getNormalSystem());
                        VehicleListBean vehicleInfoDto = mGetBiddingDetailsResponse.getData().getRepairBidingDetailsBase().getRepairBase().getVehicleInfoDto();
                        CheckRecordDetailActivity.launch(activity, checkRecord, vehicleInfoDto,
                                false, false, 1001);
                    }
                }
                break;
            }
        }
    }

    /**
     * 设置详情数据回调
     * @param iCallBidDetailData
     */
    public void setiCallBidDetailData(ICallBidDetailData iCallBidDetailData) {
        this.iCallBidDetailData = iCallBidDetailData;
    }

    //查看大据大图，正面
    @OnClick(R.id.imgLicenseFont)
    public void imgLicenseFontClick() {
        // The list holds entries only after a type-10 insurance load, so the tap does nothing
        // otherwise.
        if (mThumbViewInfoList.size() > 0) {
            PhotoActivity.startActivity(activity, mThumbViewInfoList, 0, true);
        }
    }

    //查看大据大图，反面
    @OnClick(R.id.imgLicenseReverse)
    public void imgLicenseReverseClick() {
        // Needs both entries, since the reverse image sits at index 1.
        if (mThumbViewInfoList.size() > 1) {
            PhotoActivity.startActivity(activity, mThumbViewInfoList, 1, true);
        }
    }

    @Override
    public void onEventMainThread(EvenTag tag) {
        // Three list or order-update tags rerun the full refresh with its loading view. A cancel
        // broadcast shows the dialog and reloads only the detail. The quote callbacks, or the
        // detail error handler, hide that dialog.
        super.onEventMainThread(tag);
        if (tag == null)
            return;
        if ("insuranceBidOrderListUpdate".equals(tag.getTag()) ||
                "bidQuoteOrderDetail".equals(tag.getTag()) ||
                "orderConfirmSuccess".equals(tag.getTag())) {
            layoutSmartC.onRefresh();
        } else if ("cancelBidService".equals(tag.getTag())) {
            showLoading("");
            getBiddingDetailsRequest();
        }
    }
}
