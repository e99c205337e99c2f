/*
 * Shows the details of one bidding or fixed-price service order, fetched by order number. Both
 * launch overloads put the order number in the intent, and one also adds a list-row bean;
 * onGetBundle reads these back. onCreate binds the views, wires the image-grid adapter, shows a
 * loading state and then asks the presenter for the details. The presenter's success callback
 * picks a rendering path by service module (repair or maintenance) and then fills the shared
 * fields in commonUi, keeping the order's base bean for the cancel callback. Clicking the report
 * row opens either a diagnosis report or a check-record screen built from the cached response.
 */
package com.jallalor.bid.activity.service.common.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.report.view.CheckRecordDetailActivity;
import com.jallalor.bid.activity.service.common.presenter.BidServiceDetailPresenter;
import com.jallalor.bid.activity.set.view.SelfDiagnosisReportActivity;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.view.IconGridView;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.cly.adapter.BidImageAdapter;
import com.jallalor.cly.sdk.bean.OfferListResponse;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.repair.BiddingCancelResponse;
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
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;
import com.jallalor.ui.imagepreview.PhotoActivity;
import com.jallalor.ui.imagepreview.ThumbViewInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class BidServiceDetailActivity extends BaseMVPActivity<BidServiceDetailPresenter> implements BidServiceDetailView {
    /**
     * Wraps the content and switches between loading, normal and error states. It is injected by
     * ButterKnife.bind in onCreate, so it is null before that call.
     */
    @BindView(R.id.layoutSmartC)
    SmartLayout layoutSmartC;

    /**
     * These two intent extra keys are shared by both launch overloads and onGetBundle, so a key
     * changed on only one side would no longer be read.
     */
    private static final String ORDER_NUMBER = "orderNumber";
    private static final String DATA_BEAN = "DataBean";

    /**
     * List-row bean handed over by the caller and passed back through the cancel callbacks. It
     * stays null when the single-argument launch was used.
     */
    private PublishListResponse.DataBean dataBean;
    private String orderNum;
    /**
     * Set by updateUi from whichever service branch matched, then read by commonUi and by
     * cancleAppointResultSuccess. It stays null until a details response with a base bean arrives.
     */
    private RepairBaseBean repairBaseBean = null;

    /**
     * These views are looked up by id in initUI rather than injected, so they are usable only
     * after initUI has run.
     */
    private TextView tvCarNumVal, tvVehicleVal, tvPhoneDetailVal, tvServiceModeValue, tvPlaceDetailVal
            , tvReportDetailVal, tvDescrebeDetailVal, tvServiceModeKey, tvPlaceDetailKey, tvDescribeKey
            , tvBidOrderNoVal, tvBidOrderTimeVal, tvBidTypeVal, tvCarMessage, tvBidOrderMessage
            , tvIconDescribeKey, tvDetailMiles, tvDetailBuyTime, tvDetailLastMiles, tvDetailLastTime;

    /**
     * Image grid filled through mAdapter by updateIcon; hidden when the order has an empty image
     * list.
     */
    @BindView(R.id.noScrollgridview)
    IconGridView gridview;

    private RelativeLayout rlReport;
    private LinearLayout linearMaintain;

    /**
     * The bean travels as a serializable extra and is read back with getSerializableExtra in
     * onGetBundle.
     */
    public static void launch(Activity from, String orderNumber, PublishListResponse.DataBean bean) {
        Intent intent = new Intent(from, BidServiceDetailActivity.class);
        intent.putExtra(ORDER_NUMBER, orderNumber);
        intent.putExtra(DATA_BEAN, bean);
        AppActivityManager.getInstance().goTo(from, intent);
    }

    /**
     * With no bean extra, dataBean stays null for the whole life of the screen.
     */
    public static void launch(Activity from, String orderNumber) {
        Intent intent = new Intent(from, BidServiceDetailActivity.class);
        intent.putExtra(ORDER_NUMBER, orderNumber);
        AppActivityManager.getInstance().goTo(from, intent);
    }


    @Override
    protected BidServiceDetailPresenter createPresenter() {
        // Hands this view and the activity's lifecycleSubject to the presenter, which reports back
        // through the BidServiceDetailView callbacks.
        return new BidServiceDetailPresenter(this, lifecycleSubject);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // Runs before onCreate's initData, so orderNum is ready when the details request is built.
        this.orderNum = getIntent().getStringExtra(ORDER_NUMBER);
        this.dataBean = (PublishListResponse.DataBean) getIntent().getSerializableExtra(DATA_BEAN);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters here: the layout must be inflated before ButterKnife.bind and the
        // findViewById calls, and initData comes last so that the result callbacks find every view
        // in place.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bid_service_detail);
        ButterKnife.bind(this);
        initUI();
        setListener();
        initData();
    }

    @Override
    protected void initUI() {
        tvCarNumVal = (TextView) findViewById(R.id.tvCarNumVal);
        tvVehicleVal = (TextView) findViewById(R.id.tvVehicleVal);
        rlReport = findViewById(R.id.rlReport);
        // Clicks on the report row reach this activity's onClick, which handles only this id.
        rlReport.setOnClickListener(this);
        tvPhoneDetailVal = (TextView) findViewById(R.id.tvPhoneDetailVal);
        tvServiceModeKey = (TextView) findViewById(R.id.tvServiceModeKey);
        tvPlaceDetailVal = (TextView) findViewById(R.id.tvPlaceDetailVal);
        tvPlaceDetailKey = (TextView) findViewById(R.id.tvPlaceDetailKey);
        tvReportDetailVal = (TextView) findViewById(R.id.tvReportDetailVal);
        tvDescrebeDetailVal = (TextView) findViewById(R.id.tvDescrebeDetailVal);
        tvDescribeKey = (TextView) findViewById(R.id.tvDescribeKey);
        tvServiceModeValue = (TextView) findViewById(R.id.tvServiceModeValue);
        linearMaintain = findViewById(R.id.linearMaintain);
        tvBidOrderNoVal = findViewById(R.id.tvBidOrderNoVal);
        tvBidOrderTimeVal = findViewById(R.id.tvBidOrderTimeVal);
        tvBidTypeVal = findViewById(R.id.tvBidTypeVal);
        tvCarMessage = findViewById(R.id.tvCarMessage);
        tvBidOrderMessage = findViewById(R.id.tvBidOrderMessage);
        tvIconDescribeKey = findViewById(R.id.tvIconDescribeKey);
        tvDetailMiles = findViewById(R.id.tvDetailMiles);
        tvDetailBuyTime = findViewById(R.id.tvDetailBuyTime);
        tvDetailLastMiles = findViewById(R.id.tvDetailLastMiles);
        tvDetailLastTime = findViewById(R.id.tvDetailLastTime);

        // Of the adapter callbacks, only removal and preview do anything: removal deletes the
        // image file at the given path, and preview opens PhotoActivity at the tapped index. The
        // add callbacks are empty.
        mAdapter = new BidImageAdapter(activity);
        mAdapter.setCallBack(new BidImageAdapter.CallBack() {
            @Override
            public void onAddClick() {

            }

            @Override
            public void onAdd(int maxSize, String path) {

            }

            @Override
            public void onRemove(int remainSize, String path) {
                FileUtil.delFile(path);
            }

            @Override
            public void onPreViewClick(int realIndexinResultData, ArrayList<ThumbViewInfo> mListImages) {
                PhotoActivity.startActivity(activity, mListImages, realIndexinResultData, true);
            }
        });
        gridview.setAdapter(mAdapter);
        // The loading view stays up until either getBiddingDetailsResultSuccess or
        // getBiddingDetailsResultErrors replaces it.
        layoutSmartC.showLoadingView();
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @Override
    protected void initData() {
        getBiddingDetailsRequest();
    }

    @Override
    public void cancleAppointRequest(String mark, String orderNumber, PublishListResponse.DataBean dataBean) {
        // The request map holds the API method name plus the order number and the cancel mark. The
        // dataBean goes to the presenter so that it comes back unchanged in
        // cancleAppointResultSuccess.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.bidding.cancel.base");
        params.put("orderNumber", orderNumber);
        params.put("mark", mark);
        mvpPresenter.cancleBidding(params, dataBean);
        // The loading dialog opened here is closed in both cancel result callbacks.
        showLoading("");
    }

    @Override
    public void getBiddingDetailsRequest() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        // Builds the details request for the order number taken from the intent. Its result
        // arrives in getBiddingDetailsResultSuccess or getBiddingDetailsResultErrors.
        params.put("method", "ims.bid.bidding.details.bidding.base");
        params.put("orderNumber", orderNum);
        mvpPresenter.getPublishDetails(params);
    }

    @Override
    public void getBiddingDetailsResultSuccess(GetBiddingDetailsResponse mGetBiddingDetailsResponse) {
        // Switches to the normal view even when the response or its data is null. In that case no
        // fields are filled and the layout's defaults remain.
        layoutSmartC.showNormal();
        if (mGetBiddingDetailsResponse != null) {
            if (mGetBiddingDetailsResponse.getData() != null) {
                updateUi(mGetBiddingDetailsResponse);
            }
        }
    }

    @Override
    public void getBiddingDetailsResultErrors(String message, String code) {
        layoutSmartC.showErrorView();
    }

    @Override
    public void cancleAppointResultSuccess(BiddingCancelResponse response, PublishListResponse.DataBean dataBean) {

        hideLoading();
        // The refresh event is posted first, whatever the response says.
        EvenTag evenTag = EvenTag.build("refreshMainBidNew", "");
        EventBus.getDefault().post(evenTag);

        // Reads the bidding state captured by updateUi, so it relies on a details response having
        // been loaded. State 10 moves the list bean to 20, with its reservation flag reset to 0;
        // state 20 moves it to 1. Both moves need isOk and isData to be true, and any other state
        // leaves the bean as it was.
        switch (repairBaseBean.getBiddingState()) {
            case 10:
                if (response.isOk()) {
                    if (response.isData()) {
                        dataBean.setStateDescription("商家报价中");
                        dataBean.setBiddingState(20);
                        dataBean.setReservationBusiness(0);
                    }
                }
                break;
            case 20:
                if (response.isOk()) {
                    if (response.isData()) {
                        dataBean.setStateDescription("已失效");
                        dataBean.setBiddingState(1);
                    }
                }
                break;
        }
        // Posted on every success, so listeners get the bean whether or not its state was changed
        // above.
        EventBus.getDefault().post(EvenTag.build("cancelBidService", dataBean));
    }

    @Override
    public void cancleAppointResultErrors(String message) {
        hideLoading();
        showToast(message);
    }

    private GetBiddingDetailsResponse mGetBiddingDetailsResponse;

    /**
     * Keeps the response for onClick, then fills the module-specific fields. commonUi runs after
     * the switch even if no case matched, and then uses whatever repairBaseBean already held.
     */
    private void updateUi(GetBiddingDetailsResponse mGetBiddingDetailsResponse) {
        this.mGetBiddingDetailsResponse = mGetBiddingDetailsResponse;
        // stateToObj turns the response's numeric service module into a ServiceModule constant;
        // only the three cases below render anything.
        switch (ServiceModule.SERVICE_1001.stateToObj(mGetBiddingDetailsResponse.getData().getServiceModule())) {
            case SERVICE_1001:
                tvCarMessage.setText("竞价信息");
                tvBidOrderMessage.setText("竞价单信息");
                // The repair and fixed-price branches differ only in their two section titles.
                // Both take the base bean and order info from the repair details.
                if (mGetBiddingDetailsResponse.getData().getRepairBidingDetailsBase() != null) {
                    repairBaseBean = mGetBiddingDetailsResponse.getData().getRepairBidingDetailsBase().getRepairBase();
                    // Called even when the order info is null, because repairUi returns early on
                    // null.
                    repairUi(mGetBiddingDetailsResponse.getData().getRepairBidingDetailsBase().getRepairOrderInfo());
                    if (mGetBiddingDetailsResponse.getData().getRepairBidingDetailsBase().getRepairOrderInfo() != null) {
                        updateIcon(mGetBiddingDetailsResponse.getData().getRepairBidingDetailsBase().getRepairOrderInfo().getImages());
                    }
                }
                break;
            case SERVICE_2001:
                tvCarMessage.setText("定价信息");
                tvBidOrderMessage.setText("定价单信息");
                if (mGetBiddingDetailsResponse.getData().getRepairBidingDetailsBase() != null) {
                    repairBaseBean = mGetBiddingDetailsResponse.getData().getRepairBidingDetailsBase().getRepairBase();
                    repairUi(mGetBiddingDetailsResponse.getData().getRepairBidingDetailsBase().getRepairOrderInfo());
                    if (mGetBiddingDetailsResponse.getData().getRepairBidingDetailsBase().getRepairOrderInfo() != null) {
                        updateIcon(mGetBiddingDetailsResponse.getData().getRepairBidingDetailsBase().getRepairOrderInfo().getImages());
                    }

                }
                break;
            case SERVICE_1004:
                tvCarMessage.setText("竞价信息");
                tvBidOrderMessage.setText("竞价单信息");
                // Maintenance orders have no report row, so that row is hidden and the maintenance
                // block is shown instead.
                rlReport.setVisibility(View.GONE);
                linearMaintain.setVisibility(View.VISIBLE);
                if (mGetBiddingDetailsResponse.getData().getMaintainBiddingDetailsBase() != null) {
                    repairBaseBean = mGetBiddingDetailsResponse.getData().getMaintainBiddingDetailsBase().getBiddingBase();
                    if (mGetBiddingDetailsResponse.getData().getMaintainBiddingDetailsBase().getMaintainInfo() != null) {
                        updateIcon(mGetBiddingDetailsResponse.getData().getMaintainBiddingDetailsBase().getMaintainInfo().getImages());
                    }
                    refreshMaintain(mGetBiddingDetailsResponse.getData().getMaintainBiddingDetailsBase().getMaintainInfo());
                }
                break;
        }
        commonUi(repairBaseBean);
    }

    private void updateIcon(List<String> images) {
        // A null list leaves the grid's visibility as it was. An empty list hides both the grid
        // and its caption, and a non-empty list clears the local lists, hands the paths to the
        // adapter and shows both.
        if (images == null) return;
        if (images.size() != 0) {
            mListIcons.clear();
            mThumbViewInfoList.clear();
            mAdapter.addTotal(images);
            tvIconDescribeKey.setVisibility(View.VISIBLE);
            gridview.setVisibility(View.VISIBLE);
        } else {
            gridview.setVisibility(View.GONE);
            tvIconDescribeKey.setVisibility(View.GONE);
        }
    }

    private void refreshMaintain(MaintainDetailInfo info) {
        if (info == null) return;

        // The mileage is concatenated with a unit suffix, for example 12000 becomes "12000km".
        // Each empty text value below is skipped, so the layout's default text stays.
        tvDetailMiles.setText(info.getMileage() + "km");
        if (!TextUtils.isEmpty(info.getBuyCarTime())) {
            tvDetailBuyTime.setText(info.getBuyCarTime());
        }

        tvDetailLastMiles.setText(info.getLastMileage() + "km");
        if (!TextUtils.isEmpty(info.getLastTime())) {
            tvDetailLastTime.setText(info.getLastTime());
        }

        if (!TextUtils.isEmpty(info.getDescription())) {
            tvDescrebeDetailVal.setText(info.getDescription());
        }
    }

    /**
     * Picks the report row text in priority order. A diagnostic id shows the id with a label.
     * Without one, the row is hidden when both the fault list and the normal-system list are null;
     * otherwise the fault count is shown, for example 3 faults gives "3" plus the fault label. If
     * only the normal list exists, the text is left unchanged.
     */
    private void repairUi(RepairOrderInfoBean bean) {
        if (bean == null) return;

        if (!TextUtils.isEmpty(bean.getDescription())) {
            tvDescrebeDetailVal.setText(bean.getDescription());
        }

        if (!TextUtils.isEmpty(bean.getDiagnosticId())) {
            tvReportDetailVal.setText(bean.getDiagnosticId() + "(检测报告编号)");
        } else {
            if (bean.getFaults() == null && bean.getNormalSystem() == null) {
                rlReport.setVisibility(View.GONE);
            } else {
                if (bean.getFaults() != null) {
                    tvReportDetailVal.setText(bean.getFaults().size() + "个故障系统");
                }
            }
        }
    }

    private void commonUi(RepairBaseBean bean) {
        if (bean == null) return;

        if (bean.getBiddingState() != 20 && bean.getBiddingState() != 30 && bean.getBiddingState() != 35
                && bean.getBiddingState() != 10) {
            bean.getBiddingState();
        }

        // The plate number and vehicle name are set only when the base bean carries vehicle info.
        VehicleListBean vehicleInfoDto = bean.getVehicleInfoDto();
        if (vehicleInfoDto != null) {
            tvCarNumVal.setText(vehicleInfoDto.getPlateNum());
            tvVehicleVal.setText(vehicleInfoDto.getVehicleName());
        }

        // Door-to-door service shows an address built as province, city, region and street run
        // together, then a space and the detail address. Shop service hides the address views, and
        // any other mode leaves both address views and the mode text untouched.
        if (bean.getServiceMode() == ServiceModule.SERVICE_TYPE_1_DOOR.getServiceModule()) {
            tvServiceModeValue.setText(ServiceModule.SERVICE_TYPE_1_DOOR.getServiceModuleDesc());
            tvPlaceDetailKey.setVisibility(View.VISIBLE);
            tvPlaceDetailVal.setVisibility(View.VISIBLE);
            String que = bean.getUserAddress().getProvince() + bean.getUserAddress().getCity()
                    + bean.getUserAddress().getRegion() + bean.getUserAddress().getStreet() + " " + bean.getUserAddress().getAddress();
            tvPlaceDetailVal.setText(que);
        } else if (bean.getServiceMode() == ServiceModule.SERVICE_TYPE_0_SHOPS.getServiceModule()) {
            tvServiceModeValue.setText(ServiceModule.SERVICE_TYPE_0_SHOPS.getServiceModuleDesc());
            tvPlaceDetailKey.setVisibility(View.GONE);
            tvPlaceDetailVal.setVisibility(View.GONE);
        }

        // Only an allowContact of 1 shows the full number. Otherwise the first 3-4-4 digit run is
        // masked, so 12345678901 becomes "123****8901". The mask is followed by R.string.empty_one
        // and a grey note, rendered through Html.fromHtml. An empty contact leaves the field as it
        // is.
        if (bean.getAllowContact() == 1) {
            tvPhoneDetailVal.setText(bean.getContact());
        } else {
            if (!TextUtils.isEmpty(bean.getContact())) {
                String s = bean.getContact().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2")
                        + getString(R.string.empty_one) + "<font color=\'#999999\'>（竞价成功后，金粉店、金粉师才能看到您完整的手机号码）</font>";
                tvPhoneDetailVal.setText(Html.fromHtml(s));
            }
        }

        tvBidTypeVal.setText(bean.getModuleDescription());
        tvBidOrderNoVal.setText(bean.getOrderNumber());
        // The creation time is formatted by TimeUtils.longToTime with -1 passed as its second
        // argument.
        tvBidOrderTimeVal.setText(TimeUtils.longToTime(bean.getCreateTime(), -1));
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rlReport:
                // Does nothing until a details response has been stored, and also when the
                // response has no repair details or order info.
                if (mGetBiddingDetailsResponse != null) {
                    if (mGetBiddingDetailsResponse.getData().getRepairBidingDetailsBase() != null
                            && mGetBiddingDetailsResponse.getData().getRepairBidingDetailsBase().getRepairOrderInfo() != null) {
                        RepairOrderInfoBean contant = mGetBiddingDetailsResponse.getData().getRepairBidingDetailsBase().getRepairOrderInfo();
                        // With a diagnostic id, READ_PHONE_STATE is checked first. Granting it
                        // opens the diagnosis report for that id with request code 40014, while
                        // refusing it shows a toast.
                        if (!TextUtils.isEmpty(contant.getDiagnosticId())) {

                            final CheckRecord checkRecord = new CheckRecord();
                            checkRecord.setUuid(contant.getDiagnosticId());

                            String[] permissions = {Manifest.permission.READ_PHONE_STATE};
                            JBTPermissionUtils.checkPermission(activity, permissions, new PermissionListener() {
                                @Override
                                public void onSucceed(int requestCode, String[] grantedPermissions) {
                                    SelfDiagnosisReportActivity.launch(activity, 40014, checkRecord);
                                }

                                @Override
                                public void onFailed(int requestCode, String[] deniedPermissions) {
                                    Toast.makeText(activity, activity.getString(R.string.permiss_no_use), Toast.LENGTH_SHORT).show();
                                }
                            });


                        } else {
                            if (contant.getFaults() == null
                                    && contant.getNormalSystem() == null) {
                                // With neither a fault list nor a normal-system list there is
                                // nothing to show, so the click is ignored.
                                return;
                            } else {
                                // Builds a check record of command type "2" from the order's own
                                // lists. A missing list leaves its count at whatever CheckRecord
                                // holds by default.
                                CheckRecord checkRecord = new CheckRecord();
                                checkRecord.setCmdType("2");
                                if (contant.getNormalSystem() != null) {
                                    checkRecord.setNormalCount(contant.getNormalSystem().size());
                                }
                                if (contant.getFaults() != null) {
                                    checkRecord.setErrorCount(contant.getFaults().size());
                                }
                                checkRecord.setFaults(contant.getFaults());
                                checkRecord.setNormalSystem(contant.getNormalSystem());
                                // The vehicle info comes from the same repair details' base bean
                                // and is passed to the check-record screen along with the record.
                                VehicleListBean vehicleInfoDto = mGetBiddingDetailsResponse.getData().getRepairBidingDetailsBase().getRepairBase().getVehicleInfoDto();
                                CheckRecordDetailActivity.launch(activity, checkRecord, vehicleInfoDto, false, false, 1001);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * The adapter is created in initUI and used by updateIcon. updateIcon clears the two lists
     * below before each load.
     */
    private BidImageAdapter mAdapter;
    private List<String> mListIcons = new ArrayList<>();
    private ArrayList<ThumbViewInfo> mThumbViewInfoList = new ArrayList<>();

    /**
     * These three quote-price callbacks are part of the view interface and do nothing on this
     * screen.
     */
    @Override
    public void getBidQuotePrice() {

    }

    @Override
    public void getBidQuotePriceResult(boolean isEmpty, String message, OfferListResponse.DataBean dataBean) {

    }

    @Override
    public void getBidQuotePriceWithEmptyResult(OfferListResponse.DataBean data) {

    }
}
