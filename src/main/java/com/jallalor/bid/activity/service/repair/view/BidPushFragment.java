/*
 * Collects the inputs for publishing a vehicle service bid and submits it: vehicle, service mode,
 * service address, contact phone, a linked inspection report, a fault description, up to six
 * photos, and either an optional fixed price or maintenance mileage and dates. The int
 * serviceModule is the shared state that picks which sections are visible and which submit path
 * runs. The open-price type hands the validated request to a shop-selection activity. Fixed-price
 * and maintenance bids upload their photos one at a time through the image presenter, then publish
 * through BidPushPresenter, with mHandler sequencing progress, publish and the navigation
 * afterwards. EventBus tags from other screens update or reset the form, and each submit outcome
 * re-enables the host's commit button through sureCommitOrder.
 */
package com.jallalor.bid.activity.service.repair.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.baidu.location.BDLocation;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.address.view.AddressHomeActivity;
import com.jallalor.bid.activity.mine.bound.view.CLYResponseCode;
import com.jallalor.bid.activity.mine.report.view.CheckRecordDetailActivity;
import com.jallalor.bid.activity.mine.report.view.FaultReportActivity;
import com.jallalor.bid.activity.mine.report.view.JXZFaultReportFragment;
import com.jallalor.bid.activity.mine.vehicle.view.VehicleHomeListActivity;
import com.jallalor.bid.activity.service.common.view.BidServiceHomeListActivity;
import com.jallalor.bid.activity.service.repair.FreeCheckServiceShopsActivity;
import com.jallalor.bid.activity.service.repair.ISureCommitEnableState;
import com.jallalor.bid.activity.service.repair.presenter.BidPushPresenter;
import com.jallalor.bid.activity.set.view.SelfDiagnosisReportActivity;
import com.jallalor.bid.activity.vehicle.CarVehicleMaintainServiceActivity;
import com.jallalor.bid.base.BaseBidFragment;
import com.jallalor.bid.common.presenter.ImageUpLoadPresenter;
import com.jallalor.bid.common.view.ImageTypeEnum;
import com.jallalor.bid.common.view.ImageUpLoadView;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.dialog.list.CommonListDialogHelper;
import com.jallalor.bid.helper.BdLocationHelper;
import com.jallalor.bid.helper.imagepicker.ImagePickerHelper;
import com.jallalor.bid.helper.imagepicker.ImagePickerLocalMedia;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.FileUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.utils.ui.LoginUtil;
import com.jallalor.bid.view.IconGridView;
import com.jallalor.bid.view.NestedScrollViewCustom;
import com.jallalor.bid.view.explain.ExplainWindow;
import com.jallalor.cly.adapter.ImageAdapter;
import com.jallalor.cly.event.OnBiddingSuccessEvent;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.MainCareMiles;
import com.jallalor.cly.sdk.bean.address.AddressBean;
import com.jallalor.cly.sdk.bean.address.LocationAddressBid;
import com.jallalor.cly.sdk.bean.carinfo.AddVehicleInfoResponse;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.entity.RepairFreeCheck;
import com.jallalor.cly.sdk.bean.image.ImageInfo;
import com.jallalor.cly.sdk.bean.image.OssPathResponse;
import com.jallalor.cly.sdk.bean.repair.RepairBiddingRequest;
import com.jallalor.cly.sdk.bean.repair.RepairResp;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.sdk.bean.selfreport.GetDetailResponse;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.cly.utils.BindUtils;
import com.jallalor.cly.utils.SystemUtils;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.utils.FileUtil;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;
import com.jallalor.ui.imagepreview.PhotoActivity;
import com.jallalor.ui.imagepreview.ThumbViewInfo;
import com.jallalor.ui.wheelpicker.picker.DateLastPicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 竞标发布
 */
public class BidPushFragment extends BaseBidFragment<BidPushPresenter> implements BidPushView,
        View.OnClickListener, ImageUpLoadView{

    /**
     * 检测报告
     */
    private static final String CHECK_RECORD = "checkRecord";
    /**
     * 来源类型
     */
    private static final String FROM_CODE = "fromCode";
    /**
     * 简要描述
     */
    private static final String DESCRIBE = "describe";
    /**
     * 相册请求码
     */
    public static final int REQ_ALBUM = 1086;
    /**
     * Argument key for whether the inspection report carried vehicle data; onGetBundle reads it
     * with a default of true, so the "pick your vehicle" prompt in initUI only appears when a
     * caller passes false.
     */
    private static final String IS_HAS_VEHICLE_FROM_REPORT = "isHasVehicleFromReport";
    public static final int REQUEST_CODE = 1008611;
    /**
     * 车架号
     */
    private String vinVehicle;
    /**
     * 报告流水号
     */
    private String uuid;

    /**
     * 养车里程数提醒
     */
    private EditText etMilesMaintainBid;
    /**
     * 购车时间
     */
    private TextView tvTimeMaintainBid;
    /**
     * Shows the model year next to the brand and series; showCarInfo hides it when the vehicle has
     * no name.
     */
    private TextView tvCarYear;
    /**
     * 服务方式
     */
    private int serviceMode = 0;
    /**
     * 地址
     */
    private String placeDetail = "";
    /**
     * 认可短信 电话联系
     */
    private boolean mAllowContact = false;
    /**
     * Callback set by the host through setSureCommitOrderListener; every submit path that ends,
     * whether by failed validation, upload failure, publish error or success, calls
     * setEnableCommit(true) on it when it is present.
     */
    private ISureCommitEnableState sureCommitOrder;

    /**
     * 检测报告
     */
    private CheckRecord checkRecord;
    /**
     * 地址信息
     */
    private AddressBean addressInfo;
    /**
     * 根据条件判断，哪种类型进来的
     */
    private int fromCode;
    /**
     * 简要描述
     */
    private String describe;
    /**
     * 车辆信息
     */
    private VehicleListBean carInfo;
    /**
     * 竞选模式列表
     */
    private List<String> listMode;
    /**
     * 联系短信显示隐藏
     */
    private TextView tvRelainSR;
    /**
     * Toggle for letting shops contact the user; its state drives showCheckPhone, which in turn
     * sets mAllowContact.
     */
    private ToggleButton tbReplainSR;
    /**
     * 设置固定价格
     */
    private ToggleButton tbFixPriceSR;
    /**
     * Fixed-price input. lengthFilter and mPriceTextWatcher keep its text as a currency sign
     * followed by at most two decimal places, and gotoFreeCheck strips the first character before
     * sending the price.
     */
    private EditText mEtPrice;
    /**
     * 车型
     */
    private TextView tvCarTypeSR;
    /**
     * 检测地点
     */
    private TextView tvPlaceServiceRepair;
    /**
     * 服务方式
     */
    private TextView tvModeServiceRepair;
    /**
     * 联系电话
     */
    private EditText etPhoneSR;
    /**
     * 问题描述输入
     */
    private EditText etSRQuestion;
    /**
     * 问题描述字数
     */
    private TextView tvQuesDes;
    /**
     * 故障码描述
     */
    private TextView tvFaultCodeSR;
    /**
     * 报告id
     */
    private String recordId;
    /**
     * 检测地址专用
     */
    private View viewLinePlaceRepair;
    /**
     * Row holding the service address; it is only visible when the home-service mode is chosen.
     */
    private LinearLayout linearPlaceRepair;
    /**
     * layout主要用于系统对edittext监听，以使得不被其他控件获取
     */
    private NestedScrollViewCustom layoutNestedScrollView;
    /**
     * 照片墙
     */
    private IconGridView gridview;
    /**
     * 照片文件列表
     */
    private ImageAdapter mAdapter;

    /**
     * 竞标小项说明
     */
    private TextView tvBidInfoKey;
    /**
     * Shows the photo count as "(n/6)"; it is refreshed after each pick, removal and reset.
     */
    private TextView tvIconCount;
    /**
     * 清除数据按钮
     */
    private Button deleteSelect;

    /**
     * Filled by the location callback in initUI and sent both on the request in gotoFreeCheck and
     * as userAddressDto in commitFreeCheck when it has a city.
     */
    private LocationAddressBid locationAddressBid;
    /**
     * 百度定位工具类
     */
    private BdLocationHelper mBdLocationHelper;
    /**
     * 竞标类型
     * 1001：不固定价格
     * 2001：固定价格
     * 1004：保养竞价
     */
    private int serviceModule;

    /**
     * 价格说明
     */
    private ImageView ivPriceExplain;

    /**
     * Price section, shown for SERVICE_1001 and SERVICE_2001 and hidden for SERVICE_1004.
     */
    private LinearLayout linearPrice;
    private LinearLayout linearFaultReport;
    private LinearLayout linearBid;

    /**
     * 保养说明
     */
    private LinearLayout linearMaintainBid;
    /**
     * 上次保养里程
     */
    private EditText etMilesLastMaintainBid;
    /**
     * 上次保养时间
     */
    private TextView tvTimeLastMaintainBid;

    /**
     * 检测报告中是否包含车辆信息
     */
    private boolean isHasVehicleFromReport;
    /**
     * 车架号，请求保养里程时使用
     */
    private String carSequence;

    /**
     * Holds the request while its photos upload, because the upload callbacks and mHandler need it
     * after commitFreeCheckResult has returned; set only when there is at least one photo.
     */
    private RepairFreeCheck mRepairFreeCheckPrice;
    /**
     * Assigned in initUI; initData and the submit methods use it, so they must not run before
     * initUI.
     */
    SharedFileUtils mSharedFileUtils;
    /**
     * Separate presenter for photo uploads, which report back through the ImageUpLoadView
     * callbacks requestOssPath and getUpLoadIconResult.
     */
    private ImageUpLoadPresenter imageUpLoadPresenter;
    /**
     * Filled in upload order; it is cleared on publish success, publish failure and upload
     * failure, so a retry starts from an empty list.
     */
    private List<String> urlImage = new ArrayList<>(6);//上传图片成功后存储服务器的图片名集合

    /**
     * Gives the base class the presenter that handles validation, bid publishing, reports, vehicle
     * updates and maintenance data, tied to this fragment's lifecycle subject.
     */
    @Override
    protected BidPushPresenter createPresenter() {
        return new BidPushPresenter(this,lifecycleSubject);
    }

    @Override public Object setLayout() {
        return R.layout.frag_bidding_repair_push;
    }

    /**
     * Reads the launch arguments before the views exist. A missing serviceModule falls back to
     * SERVICE_1001.
     */
    @Override public void onGetBundle(Bundle savedInstanceState) {
        super.onGetBundle(savedInstanceState);
        serviceModule = getArguments().getInt("serviceModule", ServiceModule.SERVICE_1001.getServiceModule());
        fromCode = getArguments().getInt(FROM_CODE);
        this.describe = getArguments().getString(DESCRIBE);
        checkRecord = (CheckRecord) getArguments().getSerializable(CHECK_RECORD);
        // Defaults to true, so only an explicit false from the caller marks the report as lacking
        // vehicle data.
        isHasVehicleFromReport = getArguments().getBoolean(IS_HAS_VEHICLE_FROM_REPORT, true);
        if (checkRecord!=null){
            this.uuid = checkRecord.getUuid();
            // Only a fromCode of 1 builds the vehicle from the report. Other sources take the
            // stored default vehicle in initUI instead.
            if (fromCode==1){
                initCarInfo(checkRecord);
            }
        }
    }

    /**
     * 初始化车辆信息
     */
    private void initCarInfo(CheckRecord checkRecord){
        // Copies the identity and naming fields of the report into a new VehicleListBean. Mileage
        // and buying time are not copied, so the maintenance fields start empty for this source
        // until showCarInfo receives a full vehicle.
        if (checkRecord!=null){
            carInfo = new VehicleListBean();
            carInfo.setCarSequence(checkRecord.getCarSequence());
            carInfo.setVin(checkRecord.getVin());
            carInfo.setSn(checkRecord.getSN());
            carInfo.setVehicleNum(checkRecord.getVehicleNumber());
            carInfo.setBrandName(checkRecord.getBrandName());
            carInfo.setSeriesName(checkRecord.getSeriseName());
            carInfo.setModelName(checkRecord.getModelName());
            carInfo.setVehicleName(checkRecord.getCheckVehicleName());
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initUI; without it the bus would keep delivering events
        // to a destroyed fragment.
        EventBus.getDefault().unregister(this);
        // Removes the directory at FileUtils.SDPATH when the page is destroyed.
        FileUtils.deleteDir(FileUtils.SDPATH);
    }

    /**
     * Looks up and wires every view, starts location tracking, and applies the layout for the
     * current serviceModule. The layout arguments and carInfo must already be set by onGetBundle.
     */
    @Override public void initUI() {
        super.initUI();
        // Registration happens here rather than in a constructor, so EvenTag and
        // OnBiddingSuccessEvent handlers can touch views that now exist.
        EventBus.getDefault().register(this);
        imageUpLoadPresenter = new ImageUpLoadPresenter(this,lifecycleSubject);
        mSharedFileUtils = SharedFileUtils.getInstance(getContext());
        linearMaintainBid = contentView.findViewById(R.id.linearMaintainBid);
        etMilesMaintainBid = contentView.findViewById(R.id.etMilesMaintainBid);
        linearBid = contentView.findViewById(R.id.linearBid);
        locationAddressBid = new LocationAddressBid();
        // The location callback fills locationAddressBid and nothing else; a null location leaves
        // the previous values in place.
        mBdLocationHelper = BdLocationHelper.builder().withContext(getActivity()).withOnReceiveLocationCallBack(new BdLocationHelper.OnReceiveLocationCallBack() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location != null) {
                    locationAddressBid.setCity(location.getCity());
                    // Derives parent codes from the six-digit area code by zero-filling its tail:
                    // an area code 440305 gives city code 440300 (first four digits plus "00") and
                    // province code 440000 (first two digits plus "0000"). Codes of three
                    // characters or fewer leave both unset.
                    if (location.getAdCode() != null && location.getAdCode().length() > 3) {
                        locationAddressBid.setCityCode(location.getAdCode().substring(0, 4) + "00");
                    }
                    locationAddressBid.setProvince(location.getProvince());
                    if (location.getAdCode() != null && location.getAdCode().length() > 3) {
                        locationAddressBid.setProvinceCode(location.getAdCode().substring(0, 2) + "0000");
                    }
                    locationAddressBid.setAreaCode(location.getAdCode());
                    locationAddressBid.setAddress(location.getAddrStr());
                    locationAddressBid.setLatitude(location.getLatitude());
                    locationAddressBid.setLongitude(location.getLongitude());
                    locationAddressBid.setRegion(location.getDistrict());
                    locationAddressBid.setStreet(location.getStreet());
                }
            }
        }).build();
        // Starts location updates at once, so a location is usually available by the time the user
        // submits.
        mBdLocationHelper.onStart();
        // When the current mileage field loses focus with a number different from the vehicle's
        // stored mileage, the user must confirm. Confirming sends the new mileage as a type 0
        // vehicle update. Cancelling puts back the stored mileage, or an empty field when it is
        // zero.
        etMilesMaintainBid.setOnFocusChangeListener((view1, b) -> {
            if (!b){
                if (carInfo!=null && !TextUtils.isEmpty(etMilesMaintainBid.getText().toString()) && carInfo.getMileage()!=Integer.parseInt(etMilesMaintainBid.getText().toString())){
                    CommDialogHelper.builder().withNoticeWords("修改后的公里数将同步更新在爱车信息，确定修改？").withRightCallBack(() -> {
                        updateVehicleInfoRequest(etMilesMaintainBid.getText().toString(),0);
                    }).withLeftCallBack(() ->{
                        if (carInfo!=null){
                            if (carInfo.getMileage()==0){
                                etMilesMaintainBid.setText("");
                            }else{
                                etMilesMaintainBid.setText(carInfo.getMileage()+"");
                            }
                        }
                    }).build().showDialog(activity);
                }
            }
        });
        // Touching the form body moves focus onto the container, which takes focus away from the
        // mileage field and so sets off its confirm check. Returning false lets the touch continue
        // to the child views.
        linearBid.setOnTouchListener((v, event) -> {
            linearBid.setFocusable(true);
            linearBid.setFocusableInTouchMode(true);
            linearBid.requestFocus();
            return false;
        });
        ivPriceExplain = contentView.findViewById(R.id.ivPriceExplain);
        ivPriceExplain.setOnClickListener(this);
        etMilesLastMaintainBid = contentView.findViewById(R.id.etMilesLastMaintainBid);
        tvTimeMaintainBid = contentView.findViewById(R.id.tvTimeMaintainBid);tvTimeMaintainBid.setOnClickListener(this);
        tvTimeLastMaintainBid = contentView.findViewById(R.id.tvTimeLastMaintainBid);tvTimeLastMaintainBid.setOnClickListener(this);

        layoutNestedScrollView = (NestedScrollViewCustom) contentView.findViewById(R.id.layoutNestedScrollView);
        tvPlaceServiceRepair = (TextView) contentView.findViewById(R.id.tvPlaceServiceRepair);
        tvPlaceServiceRepair.setHint(com.jallalor.common.utils.TextUtils.setTextHintSize(getString(R.string.bid_repair_palce_hint), 15));
        tvPlaceServiceRepair.setOnClickListener(this);
        tvQuesDes = (TextView) contentView.findViewById(R.id.tvQuesDes);
        etPhoneSR = (EditText) contentView.findViewById(R.id.etPhoneSR);
        etSRQuestion = (EditText) contentView.findViewById(R.id.etSRQuestion);
        etSRQuestion.setHint(com.jallalor.common.utils.TextUtils.setTextHintSize(getString(R.string.bid_repair_descibe_hint), 15));
        tvFaultCodeSR = (TextView) contentView.findViewById(R.id.tvFaultCodeSR);
        tvFaultCodeVSR = (TextView) contentView.findViewById(R.id.tvFaultCodeVSR);
        tvFaultCodeSR.setOnClickListener(this);
        linearPrice = contentView.findViewById(R.id.linearPrice);
        linearFaultReport = contentView.findViewById(R.id.linearFaultReport);
        mEtPrice = contentView.findViewById(R.id.etFixPrice);
        tvFaultCodeSR.setHint(com.jallalor.common.utils.TextUtils.setTextHintSize(getString(R.string.tv_auto_area_place), 15));
        tvBidInfoKey = contentView.findViewById(R.id.tvBidInfoKey);

        tvIconCount = (TextView) contentView.findViewById(R.id.tvIconCount);
        tvCarYear = (TextView) contentView.findViewById(R.id.tvCarYear);
        tbReplainSR = (ToggleButton) contentView.findViewById(R.id.tbReplainSR);
        tbFixPriceSR = (ToggleButton) contentView.findViewById(R.id.tbFixPriceSR);
        tvCarTypeSR = (TextView) contentView.findViewById(R.id.tvCarTypeSR);
        tvCarTypeSR.setOnClickListener(this);
        tvCarTypeSR.setHint(com.jallalor.common.utils.TextUtils.setTextHintSize(getString(R.string.bid_repair_car_hint), 15));

        // For report-launched pages, shows the vehicle from the report. If the report had no
        // vehicle, asks the user to pick one, going to vehicle creation when none is stored and
        // otherwise to the vehicle list, pre-filled with the report's vehicle when there is one.
        if (fromCode==1) {
            showCarInfo(carInfo);
            if (!isHasVehicleFromReport){
                CommDialogHelper.builder().withTitleWords("提示").withNoticeWords("从检测报告中未获取到车型信息,请选择您的爱车")
                        .withLeftWords("取消").withRightWordsColor(R.color.company_color)
                        .withRightWords("确定").withRightCallBack(() -> {
                    if (SharedFileUtils.getVehicleMessage() == null){
                        gotoVehicleNoCarHasIncomplete();
                    }else{
                        if (checkRecord!=null){
                            VehicleHomeListActivity.launch(BidPushFragment.this,activity,11,checkRecord.getVehicle());
                        }else{
                            VehicleHomeListActivity.launch(BidPushFragment.this,activity,11);
                        }
                    }
                }).build().showDialog(activity);
            }
        }else{
            // Other sources start from the stored default vehicle, or an empty vehicle row when
            // none is stored.
            if (SharedFileUtils.getVehicleMessage() != null){
                showCarInfo(SharedFileUtils.getVehicleMessage());
            }else{
                showCarInfo(null);
            }
        }
        tvRelainSR = (TextView) contentView.findViewById(R.id.tvRelainSR);
        tvModeServiceRepair = (TextView) contentView.findViewById(R.id.tvModeServiceRepair);
        tvModeServiceRepair.setText("到店服务");
        // Starts in shop-visit mode (0) to match the label set just above; mode 1 is chosen only
        // through the service-mode dialog.
        showServiceMode(0);
        tvModeServiceRepair.setOnClickListener(this);
        tvModeServiceRepair.setHint(com.jallalor.common.utils.TextUtils.setTextHintSize(getString(R.string.hint_bid_repair_mode), 15));
        viewLinePlaceRepair = contentView.findViewById(R.id.viewLinePlaceRepair);
        linearPlaceRepair = (LinearLayout) contentView.findViewById(R.id.linearPlaceRepair);
        gridview = (IconGridView) contentView.findViewById(R.id.noScrollgridview);
        deleteSelect = (Button) contentView.findViewById(R.id.deleteSelect);
        deleteSelect.setOnClickListener(this);
        //扩大删除按钮的区域
        CommonUtils.expandViewTouchDelegate(deleteSelect, 20, 20, 20, 20);
        //下面两个是解决layout与edittext上下滑动冲突的问题
        etSRQuestion.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Scroll-change listeners on plain views need API 23. Making the grid focusable during a
        // scroll is part of keeping the description box from taking the scroll.
        if (Build.VERSION.SDK_INT >= 23) {
            layoutNestedScrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                gridview.setFocusable(true);
            });
        }

        // Keeps the phone field from taking typed input until the contact toggle is on;
        // showCheckPhone switches the type back.
        etPhoneSR.setInputType(InputType.TYPE_NULL);
        showCheckPhone(tbReplainSR.isChecked());
        tbReplainSR.setOnCheckedChangeListener((buttonView, isChecked) -> showCheckPhone(isChecked));
        tbFixPriceSR.setOnCheckedChangeListener((buttonView, isChecked) -> showCheckFixPrice(isChecked));
        etSRQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button shows only while the description has text, and the counter
                // shows the length against 250.
                if (editable.length() == 0) {
                    deleteSelect.setVisibility(View.GONE);
                } else {
                    deleteSelect.setVisibility(View.VISIBLE);
                }
                tvQuesDes.setText(editable.length() + "/250");
            }
        });
        gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The adapter owns the picked photos. Its callbacks handle preview, the count refresh
        // after a removal, and the permission-gated picker.
        mAdapter = new ImageAdapter(getContext());
        mAdapter.setCallBack(new ImageAdapter.CallBack() {
            @Override
            public void onAdd(int position, String path) {

            }

            @Override
            public void onPreViewClick(int position, ArrayList<ThumbViewInfo> thumbViews) {
                PhotoActivity.startActivity(activity, thumbViews, position, true);
            }

            @Override
            public void onRemove(int position, String path) {
                // Deletes the file behind a removed photo, then refreshes the count from the
                // adapter's remaining images.
                FileUtil.delFile(path);
                String mCountString = "(" + mAdapter.getImages().size() + "/6)";
                tvIconCount.setText(mCountString);
            }

            @Override
            public void onAddClick() {
                String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.CAMERA"};
                JBTPermissionUtils.checkPermission(activity, permissions, new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, String[] grantedPermissions) {
                        SystemUtils.hideKeyboard(getActivity());
                        // Remaining slots out of six: with four photos already added, the picker
                        // is limited to two. At zero a toast is shown and no picker opens.
                        int resultLength = (6 - mAdapter.getDataCount());
                        if (resultLength == 0) {
                            showToast("最多上传6张图片");
                            return;
                        }
                        // Results come back to onActivityResult under REQ_ALBUM.
                        ImagePickerHelper.builder().withFragment(BidPushFragment.this).withCrop(false).withShowCamera(true)
                                .withSelectLimit(resultLength).withRequestCode(REQ_ALBUM).build().starPicker();
                    }

                    @Override
                    public void onFailed(int requestCode, String[] deniedPermissions) {
                        ToastUtils.show(activity, "没有权限不能使用该功能");
                    }
                });
            }
        });
        gridview.setAdapter(mAdapter);
        mEtPrice.addTextChangedListener(mPriceTextWatcher);
        // The filter limits digits and decimals before a change is applied, and the watcher then
        // fixes the currency prefix and the cursor.
        mEtPrice.setFilters(new InputFilter[]{lengthFilter});
        // Pre-fills the current mileage and purchase date from the vehicle; a zero mileage is
        // shown as an empty field.
        if (this.carInfo!=null){
            if (this.carInfo.getMileage()==0){
                etMilesMaintainBid.setText("");
            }else{
                etMilesMaintainBid.setText(this.carInfo.getMileage()+"");
            }
            tvTimeMaintainBid.setText(this.carInfo.getBuyingTime());
        }
        // Type 1001 and 2001 show the price and fault-report sections and hide the maintenance
        // block; 1004 does the reverse. Other codes leave the layout from the XML as it is.
        if (serviceModule==ServiceModule.SERVICE_1001.getServiceModule() || serviceModule==ServiceModule.SERVICE_2001.getServiceModule()){
            tvBidInfoKey.setText(activity.getString(R.string.title_dtc_bidding_record_shops));
            linearPrice.setVisibility(View.VISIBLE);
            linearFaultReport.setVisibility(View.VISIBLE);
            linearMaintainBid.setVisibility(View.GONE);
        }else if (serviceModule==ServiceModule.SERVICE_1004.getServiceModule()){
            tvBidInfoKey.setText(activity.getString(R.string.title_dtc_bidding_record_shops));
            linearMaintainBid.setVisibility(View.VISIBLE);
            linearPrice.setVisibility(View.GONE);
            linearFaultReport.setVisibility(View.GONE);
        }
    }

    /**
     * Runs after initUI: fills the default phone, loads the service-mode labels for the dialog,
     * shows the report summary, and for maintenance bids fetches last-maintenance data.
     */
    @Override public void initData() {
        // Copies the stored shop city into the current city entry.
        mSharedFileUtils.setCity(mSharedFileUtils.getShopsCity());
        showPhone(SharedFileUtils.getPhoneNumber());
        // listMode must be loaded before the mode dialog opens, because its click handler indexes
        // into it.
        listMode = Arrays.asList(getResources().getStringArray(R.array.mode_bid));
        showReportSketchByRecord(checkRecord, describe);
        requesUpdateReport(carInfo);
    }

    /**
     * Routes each launched screen's result by request code; all branches except the album one
     * ignore a null Intent.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Address picked: shows it, and its contact replaces the phone when it has one.
            case 1001://选择地址
                if (data != null) {
                    showAddress((AddressBean) data.getSerializableExtra("AddressBean"));
                }
                break;
            case 108://选择车型
                // Vehicle picked: other pages are told through the bus, then the form and the
                // maintenance data are refreshed for it.
                if (data != null) {
                    VehicleListBean vehicleListBean = (VehicleListBean) data.getSerializableExtra("vehicleListBean");
                    EventBus.getDefault()
                            .post(EvenTag.build("refreshBIdPushVehicleIns", vehicleListBean));
                    showCarInfo(vehicleListBean);
                    requesUpdateReport(vehicleListBean);
                }
                break;
            case 1011://选择检测报告
                if (data != null) {
                    assignCheckFault((CheckRecord) data.getSerializableExtra("checkRecord"), data.getStringExtra("describe"));
                }
                break;
            case REQ_ALBUM:
                // Album result: each compressed image path becomes an ImageInfo in the adapter,
                // then the "(n/6)" count is refreshed.
                BindUtils.handleResult(requestCode, resultCode, data);
                List<ImagePickerLocalMedia> compressList = ImagePickerHelper.obtainMultipleResult(data);
                for (ImagePickerLocalMedia localMedia : compressList) {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setUrlPath(localMedia.getCompressPath());
                    mAdapter.add(imageInfo);
                }
                String mCountString = "(" + mAdapter.getImages().size() + "/6)";
                tvIconCount.setText(mCountString);
                break;
            // Vehicle result under code 10111; handled the same way as code 108 but read from the
            // "VehicleInfoBean" extra.
            case 10111:
                if (data != null) {
                    VehicleListBean itemBean = (VehicleListBean) data.getSerializableExtra("VehicleInfoBean");
                    EventBus.getDefault().post(EvenTag.build("refreshBIdPushVehicleIns", itemBean));
                    showCarInfo(itemBean);
                    requesUpdateReport(itemBean);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Acts only when serviceModule matches SERVICE_1004 and neither of the other two codes. It
     * stores the vehicle's sequence, when a vehicle is given, and fetches last-maintenance data;
     * for other types nothing happens.
     */
    private void requesUpdateReport(VehicleListBean vehicleListBean){
        if (serviceModule!=ServiceModule.SERVICE_1001.getServiceModule() && serviceModule!=ServiceModule.SERVICE_2001.getServiceModule()
                && serviceModule==ServiceModule.SERVICE_1004.getServiceModule()){
            if (vehicleListBean!=null){
                carSequence = vehicleListBean.getCarSequence();
            }
            requestMaintainCareMiles();
        }
    }
    /**
     * Takes a chosen report: shows its summary and description, keeps its uuid as the diagnostic
     * id, stores both, and sets recordId to the uuid or, when that is empty, to the record's ID. A
     * null report changes nothing.
     */
    private void assignCheckFault(CheckRecord checkRecord, String describe){
        if (checkRecord!=null){
            showReportSketchByRecord(checkRecord, describe);
            showDiagnosticId(checkRecord.getUuid());

            this.checkRecord = checkRecord;
            this.describe = describe;
            if (!TextUtils.isEmpty(checkRecord.getUuid())){
                recordId = checkRecord.getUuid();
            }else{
                recordId = checkRecord.getID();
            }
        }
    }
    /**
     * One listener for all clickable rows; the view id picks the action.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bnCommitSR://提交免费检测
                // Presses within 500 ms of Config.LastClick are ignored, and a user who is not
                // logged in is sent through the login check instead of submitting.
                if ((System.currentTimeMillis() - Config.LastClick) > 500) {
                    if (LoginUtil.isLoginSuccessUser(activity, true)) {
                        gotoFreeCheck();
                    }
                }
                break;
            case R.id.tvCarTypeSR:
                // Without a stored vehicle the user goes to vehicle creation (request code 1003);
                // otherwise to the vehicle list.
                if (isLoginEnter()) {
                    if (SharedFileUtils.getVehicleMessage() == null){
                        gotoVehicleNoCar();
                    }else{
                        VehicleHomeListActivity.launch(this, activity,11);
                    }
                }
                break;
            case R.id.tvTimeMaintainBid:
                onYearMonthDayPicker(0);
                break;
            case R.id.tvTimeLastMaintainBid:
                onYearMonthDayPicker(1);
                break;
            case R.id.tvPlaceServiceRepair:
                if (isLoginEnter()) {
                    AddressHomeActivity.launch(this, activity, 2);
                }
                break;
            case R.id.tvModeServiceRepair:
                // The mode is chosen by comparing the picked label with the two string resources,
                // so the labels in R.array.mode_bid must match them.
                CommonListDialogHelper.builder().withContent(listMode).withItemListener(position -> {
                    String mode = listMode.get(position);
                    // Home service: sets mode 1, shows the address row, and fills it with the
                    // default address. With no default, a logged-out user gets an empty address
                    // and a logged-in user is sent to pick one.
                    if (mode.equals(getString(R.string.bid_repair_mode_go_home))) {
                        showServiceMode(1);
                        linearPlaceRepair.setVisibility(View.VISIBLE);
                        viewLinePlaceRepair.setVisibility(View.VISIBLE);
                        if (SharedFileUtils.getDefAddress() != null) {
                            showAddress(SharedFileUtils.getDefAddress());
                        } else {
                            if (!isLogin()) {
                                showAddress(null);
                            } else {
                                AddressHomeActivity.launch(BidPushFragment.this, activity, 2);
                            }
                        }
                    } else if (mode.equals(getString(R.string.bid_repair_mode_go_shops))) {
                        // Shop visit: sets mode 0, restores the account phone and hides the
                        // address row.
                        showServiceMode(0);
                        showPhone(SharedFileUtils.getPhoneNumber());
                        linearPlaceRepair.setVisibility(View.GONE);
                        viewLinePlaceRepair.setVisibility(View.GONE);
                    }
                    tvModeServiceRepair.setText(mode);
                }).build().showDialog(getContext());
                break;
            case R.id.deleteSelect:
                // Clears the description; the text watcher then also hides this button.
                etSRQuestion.setText("");
                etSRQuestion.setFocusable(true);
                deleteSelect.setVisibility(View.GONE);
                break;
            case R.id.tvFaultCodeSR:
                if (isLoginEnter()){
                    // For page sources 0, 2 and 4, lists the fault reports of the current
                    // vehicle's VIN, and does nothing without a vehicle. For source 1, opens the
                    // report behind the uuid once the phone-state permission is granted; with no
                    // uuid, it opens the check-record detail unless the report's device type is 2.
                    if (fromCode==0 || fromCode==2 || fromCode==4){
                        if (carInfo!=null){
                            FaultReportActivity.launch(activity, BidPushFragment.this, 4, carInfo.getVin(), "", JXZFaultReportFragment.RecordType.BID_SERVICE);
                        }
                    }else if (fromCode==1) {
                        if (!TextUtils.isEmpty(this.uuid)) {
                            String[] permissions = new String[]{"android.permission.READ_PHONE_STATE"};
                            JBTPermissionUtils.checkPermission(activity, permissions, new PermissionListener() {
                                @Override
                                public void onSucceed(int requestCode, String[] grantedPermissions) {
                                    SelfDiagnosisReportActivity
                                            .launch(activity, 40012, checkRecord);
                                }

                                @Override
                                public void onFailed(int requestCode, String[] deniedPermissions) {
                                    Toast.makeText(activity, activity.getString(R.string.permiss_no_use), Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else if (checkRecord != null && checkRecord.getDeviceType() != 2) {
                            gotoCheckReport();
                        }
                    }
                }
                break;
            // Shows the two price-mode explanations in a popup anchored to the info icon.
            case R.id.ivPriceExplain:
                List<String> list = new ArrayList<>();
                list.add("选择固定价格，金粉店将根据您的价格进行抢单");
                list.add("不固定价格，金粉店将进行报价 您可以选择合适的报价进行维修");
                ExplainWindow explainWindow = new ExplainWindow(activity,list,ivPriceExplain,true);
                explainWindow.show();
                break;
            default:
                break;
        }
    }

    /**
     * Stores the vehicle and shows its brand, series and year, or clears them when it has no name.
     * vinVehicle takes its carSequence, which the report-list request sends as "vin". A null
     * vehicle clears all of this.
     */
    @Override public void showCarInfo(VehicleListBean carInfoItem) {
        if (carInfoItem != null) {
            this.carInfo = carInfoItem;
            vinVehicle = carInfoItem.getCarSequence();
            if (!com.jallalor.common.utils.TextUtils.isEmpty(carInfoItem.getVehicleName())) {
                tvCarTypeSR.setText(carInfoItem.getVehicleBrandAndSeries());
                tvCarYear.setText(carInfoItem.getVehicleYear());
                tvCarYear.setVisibility(View.VISIBLE);
            } else {
                tvCarTypeSR.setText("");
                tvCarYear.setText("");
                tvCarYear.setVisibility(View.GONE);
            }
            // The maintenance fields are only rewritten for SERVICE_1004, so price-type pages keep
            // whatever the fields held.
            if (serviceModule==ServiceModule.SERVICE_1004.getServiceModule()){
                if (carInfoItem.getMileage()==0){
                    etMilesMaintainBid.setText("");
                }else{
                    etMilesMaintainBid.setText(carInfoItem.getMileage()+"");
                }
                tvTimeMaintainBid.setText(carInfoItem.getBuyingTime());
            }
        } else {
            this.carInfo = null;
            vinVehicle = "";
            tvCarTypeSR.setText("");
            tvCarYear.setText("");
            tvCarYear.setVisibility(View.GONE);
        }
    }

    @Override public VehicleListBean getCarInfo() {
        return carInfo;
    }

    /**
     * Records whether shops may contact the user; showCheckPhone keeps this in step with the
     * toggle.
     */
    @Override
    public void setContact(boolean allow) {
        this.mAllowContact = allow;
    }

    @Override
    public boolean isAllowContact() {
        return mAllowContact;
    }

    @Override public void showPhone(String phone) {
        etPhoneSR.setText(phone);
    }

    @Override public String getPhone() {
        return etPhoneSR.getText().toString();
    }


    /**
     * Only stores the mode (0 shop visit, 1 home service); the mode label is set separately by the
     * callers.
     */
    @Override public void showServiceMode(int serviceMode) {
        this.serviceMode = serviceMode;
    }

    @Override public int getServiceMode() {
        return this.serviceMode;
    }


    /**
     * Stores the address and shows province, city, region, street and detail joined with no
     * separator. A contact on the address replaces the phone. A null address clears the text and
     * the phone field.
     */
    @Override public void showAddress(AddressBean addressInfo) {
        this.addressInfo = addressInfo;
        if (addressInfo != null) {
            String place = addressInfo.getProvince() + addressInfo.getCity()
                    + addressInfo.getRegion() + addressInfo.getStreet() + addressInfo.getAddress();
            tvPlaceServiceRepair.setText(place);
            if (!TextUtils.isEmpty(addressInfo.getContact())) {
                showPhone(addressInfo.getContact());
            }
        } else {
            tvPlaceServiceRepair.setText("");
            showPhone(SharedFileUtils.getPhoneNumber());
            etPhoneSR.setText("");
        }
    }

    @Override public AddressBean getAddress() {
        return addressInfo;
    }

    @Override
    public String getDescribeContent() {
        return etSRQuestion.getText().toString();
    }

    @Override
    public void showDiagnosticId(String id) {
        this.uuid = id;
    }

    @Override
    public String getDiagnosticId() {
        return this.uuid;
    }

    /**
     * Returns "" when no report is attached rather than reading a null record.
     */
    @Override
    public String getFaults() {
        if (checkRecord==null){
            return "";
        }
        return checkRecord.faults();
    }

    @Override
    public String getNormalSystem() {
        if (checkRecord==null){
            return "";
        }
        return checkRecord.normals();
    }

    @Override
    public void showFaults(String faults) {
    }

    @Override
    public void showNormalSystem(String normals) {
    }

    /**
     * 检测报告编号
     */
    private TextView tvFaultCodeVSR;
    /**
     * Returns the summary label text, not the report number, which is held in tvFaultCodeVSR.
     */
    @Override
    public String getFaultsReport() {
        return tvFaultCodeSR.getText().toString();
    }

    @Override
    public CheckRecord getCheckRecord() {
        return checkRecord;
    }

    @Override
    public String getMiles() {
        return etMilesMaintainBid.getText().toString();
    }

    @Override
    public String getBuyTime() {
        return tvTimeMaintainBid.getText().toString();
    }

    @Override
    public String getLastMiles() {
        return etMilesLastMaintainBid.getText().toString();
    }

    @Override
    public String getLastTime() {
        return tvTimeLastMaintainBid.getText().toString();
    }

    /**
     * Cuts the day off the last-maintenance date, which the day picker writes as year-month-day,
     * leaving "year-month". It expects the text to hold at least one "-".
     */
    @Override
    public String getLastTimeMonth() {
        String time = tvTimeLastMaintainBid.getText().toString();
        String[] times = time.split("-");
        return times[0]+"-"+times[1];
    }

    /**
     * A report with a uuid is shown as a labelled number. Otherwise, custom checks show the count
     * of faulty systems, preferring getFaultSystemCount and using getFaultSystemsCount when that
     * is zero; full checks show score plus count; any other kind clears the summary. The
     * description box always takes describe or becomes empty. A null report clears both.
     */
    @Override
    public void showReportSketchByRecord(CheckRecord checkRecord, String describe) {
        if (checkRecord!=null){
            if (!TextUtils.isEmpty(checkRecord.getUuid())) {
                showReportSketchByUUID(checkRecord.getUuid());
            }else{
                if (checkRecord.isCustomCheck()){
                    if (checkRecord.getFaultSystemCount()!=0){
                        tvFaultCodeSR.setText(checkRecord.getFaultSystemCount()+"个系统存在故障");
                    }else{
                        tvFaultCodeSR.setText(checkRecord.getFaultSystemsCount()+"个系统存在故障");
                    }
                }else if(checkRecord.isAllCheck()){
                    tvFaultCodeSR.setText(checkRecord.getSCORE()+"分 "+checkRecord.getFaultSystemsCount()+"个系统存在故障");
                }else{
                    showReportSketchByUUID("");
                }
            }
            if (!TextUtils.isEmpty(describe)) {
                etSRQuestion.setText(describe);
            }else{
                etSRQuestion.setText("");
            }
        }else{
            showReportSketchByUUID(null);
            etSRQuestion.setText("");
        }
    }

    /**
     * A non-empty uuid shows a fixed label in tvFaultCodeSR and the number in tvFaultCodeVSR; null
     * or empty clears both views.
     */
    @Override
    public void showReportSketchByUUID(String uuid) {
        if (!TextUtils.isEmpty(uuid)){
            tvFaultCodeSR.setText("检测报告编号");
            tvFaultCodeVSR.setText(uuid);
        }else{
            tvFaultCodeSR.setText("");
            tvFaultCodeVSR.setText("");
        }
    }

    /**
     * Opens the detail of the attached report with the stored vehicle, under request code 1000.
     */
    @Override
    public void gotoCheckReport() {
        CheckRecordDetailActivity.launch(activity,checkRecord,SharedFileUtils.getVehicleMessage(),false,false,1000);
    }

    /**
     * 获取JXZ检测报告请求
     */
    @Override
    public void getJXZFaultReportRequest(int report_page) {
        // Fetches one report per page for the current vehicle's VIN. The loading shown here is
        // hidden by whichever callback ends the chain.
        showLoading("");
        WeakHashMap<String, Object> hashMap =  new WeakHashMap<>();
        hashMap.put("method", "ims.document.report.list.get");
        hashMap.put("pageNumber", report_page);
        hashMap.put("pageSize", 1);
        hashMap.put("vin", vinVehicle);
        mvpPresenter.jxzFaultReport(hashMap);
    }

    /**
     * Second step of the report chain; checkRecord is passed through so the detail callback can
     * show it.
     */
    @Override
    public void getJXZFaultReportDetailRequest(String sn, CheckRecord checkRecord) {
        WeakHashMap<String, Object> hashMap =  new WeakHashMap<>();
        hashMap.put("method", "ims.document.report.list.getDetail");
        hashMap.put("sn", sn);
        mvpPresenter.getReportDetail(hashMap,checkRecord);
    }

    /**
     * Takes the newest report, asks for its fault detail, and keeps its uuid as recordId. An empty
     * or null list clears the description, summary and diagnostic id.
     */
    @Override
    public void getJXZFaultReportResultSuccess(List<CheckRecord> reportList) {
        if (reportList!=null && reportList.size()!=0){
            getJXZFaultReportDetailRequest(reportList.get(0).getUuid(),reportList.get(0));
            recordId = reportList.get(0).getUuid();
        }else{
            this.describe = "";
            showReportSketchByRecord(null,"");
            showDiagnosticId("");
            hideLoading();
        }
    }

    /**
     * On failure, keeps the attached report but clears its description and the diagnostic id.
     */
    @Override
    public void getJXZFaultReportResultErrors(String code) {
        hideLoading();
        describe = "";
        showReportSketchByRecord(checkRecord,this.describe);
        showDiagnosticId("");
    }

    /**
     * Turns the detail into plain text: for each system that has fault codes, a "fault system"
     * line, then a code line and an explanation line for each code. Literal backslash-n sequences
     * in the explanations become real line breaks. Systems with no codes are skipped, and a null
     * detail gives an empty description.
     */
    @Override
    public void getJXZFaultReportDetailResultSuccess(GetDetailResponse getDetailResponse, CheckRecord checkRecord) {
        hideLoading();
        StringBuilder explands = new StringBuilder();
        if (getDetailResponse !=null && getDetailResponse.getReportDetail()!=null){
            if (getDetailResponse.getReportDetail().getSystems()!=null){
                for (GetDetailResponse.ReportDetailBean.SystemsBean systemsBean : getDetailResponse.getReportDetail().getSystems()){
                    if (systemsBean.getFaultcodes()==null || systemsBean.getFaultcodes().size()==0){
                        continue;
                    }
                    explands.append("故障系统：" + systemsBean.getSystemName() + "\n");
                    for (GetDetailResponse.ReportDetailBean.SystemsBean.FaultcodesBeanX faultcodesBeanX : systemsBean.getFaultcodes()){
                        if (faultcodesBeanX.getFaultcodes()!=null){
                            for (GetDetailResponse.ReportDetailBean.SystemsBean.FaultcodesBeanX.FaultcodesBean faultcodesBean : faultcodesBeanX.getFaultcodes()){
                                explands.append("故障码：" + faultcodesBean.getDisplayCode() + "\n" +
                                        "故障解析：" + faultcodesBean.getExplainCn().replace("\\n", "\n") + "\n");
                            }
                        }
                    }
                }
            }
        }
        // The built text becomes describe and fills the description box through
        // showReportSketchByRecord.
        describe = explands.toString();
        showReportSketchByRecord(checkRecord,describe);
        showDiagnosticId(checkRecord.getUuid());
    }

    /**
     * Maps the error code to a message through CLYResponseCode and shows it.
     */
    @Override
    public void getJXZFaultReportDetailResultErrors(String code) {
        showToast(CLYResponseCode.CODE_1000.stateToObj(code));
    }

    /**
     * Returns the current type code as a string; an unknown code is reported as SERVICE_1001.
     */
    @Override
    public String getServiceModule() {
        if (serviceModule==ServiceModule.SERVICE_1001.getServiceModule()){
           return ServiceModule.SERVICE_1001.getServiceModule() + "";
        }else if (serviceModule==ServiceModule.SERVICE_1004.getServiceModule()){
            return ServiceModule.SERVICE_1004.getServiceModule() + "";
        }else if (serviceModule==ServiceModule.SERVICE_2001.getServiceModule()){
            return ServiceModule.SERVICE_2001.getServiceModule() + "";
        }else{
            return ServiceModule.SERVICE_1001.getServiceModule() + "";
        }
    }

    /**
     * Publishes the bid. serviceInfo and serviceContent are sent as JSON strings, and the loading
     * text depends on the type.
     */
    @Override
    public void commitFreeCheck(RepairBiddingRequest repairBiddingRequest) {
        if (serviceModule==ServiceModule.SERVICE_1004.getServiceModule()){
            showLoading("正在提交保养竞价...");
        } else if (serviceModule==ServiceModule.SERVICE_2001.getServiceModule()){
            showLoading("正在提交定价...");
        }else{
            showLoading("正在提交...");
        }
        WeakHashMap<String,Object> hashMap = new WeakHashMap<>();
        hashMap.put("method", "ims.bid.bidding.publish.base");
        hashMap.put("username", mSharedFileUtils.getUserName());
        hashMap.put("serviceModule",repairBiddingRequest.getServiceModule());
        hashMap.put("serviceInfo", GsonUtils.toJsonStr(repairBiddingRequest.getServiceInfo()));
        hashMap.put("serviceContent", GsonUtils.toJsonStr(repairBiddingRequest.getServiceContent()));
        // The user location is only sent once the location callback has filled a city.
        if(locationAddressBid!=null && !TextUtils.isEmpty(locationAddressBid.getCity())) {
            hashMap.put("userAddressDto", GsonUtils.toJsonStr(locationAddressBid));
        }
        mvpPresenter.publishBidding(hashMap);
    }

    /**
     * Success: clears the uploaded names, shows the finish dialog, and after 1.5 s lets mHandler
     * (message 1000) close the dialog and navigate.
     */
    @Override
    public void commitFreeCheckResultInfo(RepairResp repairResp) {
        hideLoading();
        urlImage.clear();
        String msg = "";
        if (serviceModule==ServiceModule.SERVICE_1004.getServiceModule()){
            msg = "发起保养竞价服务成功";
        }else if (serviceModule==ServiceModule.SERVICE_2001.getServiceModule()){
            msg = activity.getString(R.string.free_check_shops_price_success);
        }else{
            msg = "发起竞价服务成功";
        }
        PromptDialog.showFreeCheckOrderFinish(activity, msg);
        mHandler.sendEmptyMessageDelayed(1000, 1500);
    }

    /**
     * Publish failure: shows the server message and re-enables the commit button so the user can
     * retry.
     */
    @Override
    public void commitFreeCheckResultInfoErrors(String data, String errors) {
        hideLoading();
        urlImage.clear();
        showToast(errors);
        if (sureCommitOrder!=null){
            sureCommitOrder.setEnableCommit(true);
        }
    }

    /**
     * Updates the vehicle on the server. type 0 sends value as the mileage with the shown purchase
     * date; type 1 sends value as the purchase date with the shown mileage; other types send
     * neither. Does nothing without a vehicle.
     */
    @Override
    public void updateVehicleInfoRequest(String value, int type) {
        if (carInfo == null) {
            return;
        }
        showLoading("");
        WeakHashMap<String,Object> hashMap = new WeakHashMap<>();
        hashMap.put("method", "ims.bid.passport.vehicle.update");
        hashMap.put("username",SharedFileUtils.getInstance(activity).getUserName());
        hashMap.put("vehicleNum", carInfo.getVehicleNum());
        if (!TextUtils.isEmpty(carInfo.getPlateNum())){
            hashMap.put("plateNum", carInfo.getPlateNum());
        }
        if (type==0){
            hashMap.put("mileage", value);
            hashMap.put("buyingTime",tvTimeMaintainBid.getText().toString());
        }else if (type==1){
            hashMap.put("mileage", etMilesMaintainBid.getText().toString());
            hashMap.put("buyingTime",value);
        }
        // The vehicle is identified by its carSequence, sent as frameNumber.
        hashMap.put("frameNumber", carInfo.getCarSequence());
        mvpPresenter.addVehicleInfo(hashMap,value,type);
    }

    /**
     * Applies the saved change to the local vehicle; a mileage update (type 0) is parsed back to
     * an int. Only the date is written to its view, because the mileage field already shows the
     * new value.
     */
    @Override
    public void addVehicleInfoSuccess(AddVehicleInfoResponse response, String value, int type) {
        hideLoading();
        if (carInfo!=null){
            if (type==0){
                carInfo.setMileage(Integer.parseInt(value));
            } else if (type==1){
                carInfo.setBuyingTime(value);
                tvTimeMaintainBid.setText(value);
            }
            // Saves a default vehicle back to shared storage, so pages reading the stored vehicle
            // get the new values.
            if (carInfo.isDefaultVehicle()){
                SharedFileUtils.setVehicleMessage(carInfo);
            }
        }
    }

    /**
     * Plate-conflict reply: the dialog's yes button closes it and tapping its message starts a
     * phone call.
     */
    @Override
    public void addVehicleInfoPlateExistsErrors(String data) {
        hideLoading();
        PromptDialog.showExistPlate(activity, v -> {
            switch (v.getId()) {
                case R.id.buttonYes:
                    PromptDialog.dismissDialog();
                    break;

                case R.id.tvMessage:
                    CommonUtils.phoneRelate(activity, "010-55550100");
                    break;
            }
        });
    }

    @Override
    public void addVehicleInfoErrors(String error) {
        hideLoading();
        showToast(error);
    }

    /**
     * Asks for the last-maintenance time and mileage; carSequence is only sent once a vehicle has
     * set it.
     */
    @Override
    public void requestMaintainCareMiles() {
        showLoading("");
        WeakHashMap<String, Object> hashMap =  new WeakHashMap<>();
        hashMap.put("method", "ims.bid.clock.maintainClockInfo");
        hashMap.put("username", SharedFileUtils.getInstance(activity).getUserName());
        if (!TextUtils.isEmpty(carSequence)){
            hashMap.put("carSequence", carSequence);
        }
        mvpPresenter.getMaintainCareMiles(hashMap);
    }

    /**
     * A zero time or mileage is shown as an empty field. A failure only hides the loading and
     * leaves the fields as they were.
     */
    @Override
    public void getMaintainCareMilesResult(boolean success, String code, MainCareMiles mainCareMiles) {
        hideLoading();
        if (success){
            if (mainCareMiles!=null && mainCareMiles.getData()!=null){
                if (mainCareMiles.getData().getLastTime()!=0){
                    tvTimeLastMaintainBid.setText(TimeUtils.longToTime(mainCareMiles.getData().getLastTime(),5));
                }else{
                    tvTimeLastMaintainBid.setText("");
                }
                if (mainCareMiles.getData().getLastMileage()!=0){
                    etMilesLastMaintainBid.setText(mainCareMiles.getData().getLastMileage()+"");
                }else{
                    etMilesLastMaintainBid.setText("");
                }
            }
        }
    }

    /**
     * The field becomes editable and visible with the cursor at the end, or uneditable and
     * INVISIBLE, which keeps its space in the layout. The contact flag follows either way.
     */
    private void showCheckPhone(boolean show) {
        if (show) {
            etPhoneSR.setVisibility(View.VISIBLE);
            etPhoneSR.setInputType(InputType.TYPE_CLASS_TEXT);
            etPhoneSR.setSelection(etPhoneSR.getText().length());
        } else {
            etPhoneSR.setInputType(InputType.TYPE_NULL);
            etPhoneSR.setVisibility(View.INVISIBLE);
        }
        setContact(show);
    }

    /**
     * The toggle switches serviceModule between SERVICE_2001 (fixed) and SERVICE_1001 (open),
     * which changes the submit path in gotoFreeCheck. clearData calls this too, so a reset leaves
     * serviceModule at SERVICE_1001.
     */
    private void showCheckFixPrice(boolean show) {
        if (show) {
            mEtPrice.setVisibility(View.VISIBLE);
            serviceModule = ServiceModule.SERVICE_2001.getServiceModule();
        } else {
            serviceModule = ServiceModule.SERVICE_1001.getServiceModule();
            mEtPrice.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 提交竞价
     */
    public void gotoFreeCheck() {
        // base_price stays empty unless the fixed-price toggle is on.
        String base_price = "";
        if (tbFixPriceSR.isChecked()){
            base_price = mEtPrice.getText().toString().trim();
            if (!TextUtils.isEmpty(base_price)){
                if (base_price.length()>=1){
                    // Drops the leading currency sign that the price watcher keeps in the field:
                    // "¥120" becomes "120", and a bare "¥" becomes "".
                    base_price = base_price.substring(1);
                }
            }
        }
        // The presenter validates the form and returns null when a check fails, and the else
        // branch then re-enables the commit button.
        RepairBiddingRequest repairBiddingRequest = mvpPresenter.checkRepairParams(activity, mSharedFileUtils.getUserName(),
                getServiceModule(), 1, 1,
                serviceModule, base_price, ClySDK.getInstance().getSn());
        if (repairBiddingRequest != null) {
            repairBiddingRequest.setLocationAddress(locationAddressBid);
            RepairFreeCheck repairFreeCheck = new RepairFreeCheck();
            repairFreeCheck.setRepairBiddingRequest(repairBiddingRequest);
            repairFreeCheck.setDrr(mAdapter.getImages());
            // Open-price bids do not publish here: the request and photos go to the shop-selection
            // screen, and the button is re-enabled at once.
            if (serviceModule==ServiceModule.SERVICE_1001.getServiceModule()){
                FreeCheckServiceShopsActivity.launch(activity, 0, fromCode, serviceModule, repairFreeCheck);
                if (sureCommitOrder != null) {
                    sureCommitOrder.setEnableCommit(true);
                }
            }else if (serviceModule==ServiceModule.SERVICE_2001.getServiceModule() || serviceModule==ServiceModule.SERVICE_1004.getServiceModule()){
                // Fixed-price and maintenance bids upload their photos and publish from this page;
                // any other code does nothing.
                commitFreeCheckResult(repairFreeCheck);
            }
        } else {//参数校验失败
            if (sureCommitOrder != null) {
                sureCommitOrder.setEnableCommit(true);
            }
        }
    }

    /**
     * With photos, keeps the request in mRepairFreeCheckPrice and starts the upload at index 0.
     * Without photos, publishes directly.
     */
    private void commitFreeCheckResult(RepairFreeCheck repairFreeCheck){
        if (repairFreeCheck.getDrr() != null && repairFreeCheck.getDrr().size() != 0) {
            this.mRepairFreeCheckPrice = repairFreeCheck;
            requestOssPath(mRepairFreeCheckPrice.getDrr().get(0).getUrlPath(), mRepairFreeCheckPrice.getDrr().get(0).getIconName(), 0,mRepairFreeCheckPrice.getDrr().size());
        } else {
            commitFreeCheck(repairFreeCheck.getRepairBiddingRequest());
        }
    }

    /**
     * 通知刷新竞标列表并关闭页面
     */
    private void gotoBiddingRepair(){
        // Tells list pages to refresh, then returns RESULT_OK to the caller and closes.
        EventBus.getDefault().post(EvenTag.build("refreshFreeCheckBidServiceList",""));
        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * Opens the bid list for the current type. Types 1001 and 2001 share one list, filtered by
     * both codes joined with a comma. The page only closes when isFinish is true.
     */
    private void gotoBiddingRepairList(boolean isFinish){
        ServiceModule module = ServiceModule.SERVICE_1001.stateToObj(serviceModule);
        switch (module){
            case SERVICE_1001:
            case SERVICE_2001:
                BidServiceHomeListActivity.launch(activity, ServiceModule.SERVICE_1001.getServiceModule() +","+ ServiceModule.SERVICE_2001.getServiceModule(),101);
                break;
            case SERVICE_1002:
                BidServiceHomeListActivity.launch(activity, ServiceModule.SERVICE_1002.getServiceModule()+"",100);
                break;
            case SERVICE_1004:
                BidServiceHomeListActivity.launch(activity, ServiceModule.SERVICE_1004.getServiceModule()+"",100);
                break;
        }
        if (isFinish){
            activity.finish();
        }
    }

    /**
     * Posted elsewhere when a bid succeeds; ends this page with result code 200.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OnBiddingSuccessEvent event) {
        System.out.println("###onEventMainThread OnBiddingSuccess");
        Intent intent = new Intent();
        activity.setResult(200, intent);
        activity.finish();
    }

    /**
     * Reacts to tags from other pages; an unknown tag does nothing.
     */
    @Override
    public void onEventMainThread(EvenTag event) {
        super.onEventMainThread(event);
        if (event==null){
            return;
        }
        if ("vehicleDeleteChooseBid".equals(event.getTag())) {
            if (carInfo == null) return;
            VehicleListBean vehicleListBean = (VehicleListBean) event.getVal();
            if (vehicleListBean == null || vehicleListBean.getCarSequence() == null) return;
            // Clears the vehicle only when the deleted one has the same carSequence as the one
            // shown.
            if (carInfo.getCarSequence().equals(vehicleListBean.getCarSequence())) {
                showCarInfo(null);
            }
        } else if ("addressDefUpdateBid".equals(event.getTag())) {
            // When the event's address has the same id as the one shown, the shown address is
            // cleared.
            if (addressInfo == null) return;
            AddressBean addressBean = (AddressBean) event.getVal();
            if (this.addressInfo == null) return;
            if (this.addressInfo.getId() == addressBean.getId()) {
                showAddress(null);
            }
        }else if ("clearRecordFault".equals(event.getTag())) {
            this.checkRecord = null;
            showReportSketchByUUID(null);
            etSRQuestion.setText("");
        }else if ("sureChooseReport".equals(event.getTag())) {
            // Uses the report's own fault message as the description.
            CheckRecord mCheckRecord = (CheckRecord)event.getVal();
            assignCheckFault(mCheckRecord, mCheckRecord.getFaultMessage());
        }else if ("refreshBIdPushVehicleRepair".equals(event.getTag())) {
            VehicleListBean vehicleListBean = (VehicleListBean)event.getVal();
            showCarInfo(vehicleListBean);
            requesUpdateReport(vehicleListBean);
        }else if ("bidClearData".equals(event.getTag())){
            clearData();
        } else if ("loginSuccessBidRefresh".equals(event.getTag())) {
            if (SharedFileUtils.getVehicleMessage() != null){
                showCarInfo(SharedFileUtils.getVehicleMessage());
            }else{
                showCarInfo(null);
            }
        } else if ("addressRefresh".equals(event.getTag())) {
            showAddress(SharedFileUtils.getDefAddress());
        } else if ("logoutRefresh".equals(event.getTag())) {
            showCarInfo(null);
            showAddress(null);
            showReportSketchByRecord(null,"");
            showDiagnosticId("");
            this.describe = "";
            checkRecord = null;
        }
    }
    /**
     * 重置页面数据
     */
    private void clearData(){
        // Returns the form to its starting state: stored vehicle, shop-visit mode with the account
        // phone, contact off, no description, photos or report, and fixed price off.
        if (SharedFileUtils.getVehicleMessage() != null){
            showCarInfo(SharedFileUtils.getVehicleMessage());
        }else{
            showCarInfo(null);
        }
        tvModeServiceRepair.setText("到店服务");
        showServiceMode(0);
        showPhone(SharedFileUtils.getPhoneNumber());
        linearPlaceRepair.setVisibility(View.GONE);
        viewLinePlaceRepair.setVisibility(View.GONE);
        showCheckPhone(false);
        etSRQuestion.setText("");
        deleteSelect.setVisibility(View.GONE);
        // Removes the photos from the adapter only when there are any, then refreshes the count.
        if (mAdapter.getImages().size()!=0){
            mAdapter.removeAll();
            String mCountString = "(" + mAdapter.getImages().size() + "/6)";
            tvIconCount.setText(mCountString);
        }
        showReportSketchByRecord(null, "");
        showDiagnosticId("");
        this.describe = "";
        checkRecord = null;
        tbFixPriceSR.setChecked(false);
        showCheckFixPrice(false);

    }

    /**
     * Can be called before initUI: then only the type is stored, and initUI applies the layout
     * later. A 2001 code keeps the current layout. Ends with a maintenance-data fetch, which only
     * goes out for SERVICE_1004.
     */
    public void selectType(int type){
        this.serviceModule = type;
        if (tvBidInfoKey==null){
            return;
        }
        if (type==ServiceModule.SERVICE_1001.getServiceModule()){
            tvBidInfoKey.setText(activity.getString(R.string.title_dtc_bidding_record_shops));
            linearPrice.setVisibility(View.VISIBLE);
            linearFaultReport.setVisibility(View.VISIBLE);
            linearMaintainBid.setVisibility(View.GONE);
        }else if (type==ServiceModule.SERVICE_1004.getServiceModule()){
            tvBidInfoKey.setText(activity.getString(R.string.title_dtc_bidding_record_shops));
            linearMaintainBid.setVisibility(View.VISIBLE);
            linearPrice.setVisibility(View.GONE);
            linearFaultReport.setVisibility(View.GONE);
            // Unlike initUI, a zero mileage is written here as "0" rather than left empty.
            if (carInfo!=null){
                etMilesMaintainBid.setText(carInfo.getMileage() + "");
                tvTimeMaintainBid.setText(carInfo.getBuyingTime());
            }
            // Cached last-maintenance values are used only when present; the fetch in
            // requesUpdateReport can overwrite them later.
            if (!TextUtils.isEmpty(mSharedFileUtils.getLastTime())){
                tvTimeLastMaintainBid.setText(mSharedFileUtils.getLastTime());
            }
            if (mSharedFileUtils.getLastMiles()!=0){
                etMilesLastMaintainBid.setText(mSharedFileUtils.getLastMiles() + "");
            }
        }
        requesUpdateReport(getCarInfo());
    }

    /**
     * type 0 picks the purchase year and month; type 1 picks the last-maintenance day. Both limit
     * the year to 1990 through the current year.
     */
    public void onYearMonthDayPicker(int type) {
        DateLastPicker picker = null;
        if (type == 0) {
                picker = new DateLastPicker(getActivity(), 1);
        } else if (type == 1) {
            picker = new DateLastPicker(getActivity(), 0);
        }
        picker.setTextColor(getResources().getColor(R.color.color_text_little_black), getResources().getColor(R.color.color_text_little_gray));
        picker.setCancelTextColor(getResources().getColor(R.color.color_text_middle_gray));
        picker.setTopLineVisible(false);
        picker.setContentBackColor(getResources().getColor(R.color.color_line_little_gray));
        picker.setTopContentBackVisible(true);
        picker.setTextSize(20);
        picker.setTextNormalSize(20);
        picker.setTextSizeSame(false);
        picker.setLineVisible(false);
        picker.setRange(1990, Calendar.getInstance().get(Calendar.YEAR));// 年份范围
        if (type==0){
            // Calendar.MONTH is zero-based, hence the +1 to preselect the current month.
            picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1);
            picker.setOnDatePickListener((DateLastPicker.OnYearMonthPickListener) (year, month) -> {
                // The month is not zero-padded. The purchase date goes to the server as a type 1
                // vehicle update only after the user confirms, and the field changes in
                // addVehicleInfoSuccess.
                String changeTime = year + "-" + month;
                CommDialogHelper.builder().withNoticeWords("修改后的购车时间将同步更新在爱车信息，确定修改？")
                        .withRightCallBack(() -> updateVehicleInfoRequest(changeTime,1)).build().showDialog(activity);
            });
        }else if (type==1){
            picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1,Calendar.getInstance().get(Calendar.DATE));
            picker.setOnDatePickListener((DateLastPicker.OnYearMonthDayPickListener) (year, month, day) -> {
                // The last-maintenance date is only set on the form, not sent to the vehicle
                // record; getLastTimeMonth later relies on this "-" format.
                String changeTime = year + "-" + month + "-" + day;
                tvTimeLastMaintainBid.setText(changeTime);
            });
        }
        picker.show();
    }

    /**
     * 上传图片
     */
    @Override
    public void requestOssPath(String path, String fileName, int index, int total) {
        // First step of a photo upload: asks for a storage path for the BID_BIDDING image type.
        // The index shown counts from 0 here and is replaced by message 300 as the upload moves
        // on.
        showLoading("正在上传图片（"+index+"/"+total+"）...",false);
        WeakHashMap<String, Object> hashMap = new WeakHashMap<>();
        hashMap.put("method", "ims.bid.obs.path");
        hashMap.put("type", ImageTypeEnum.BID_BIDDING);
        imageUpLoadPresenter.getImageOssPath(hashMap, path, fileName, index, total);
    }

    /**
     * Uploads run one at a time. Each success adds its name and either finishes with message 400
     * or posts progress (300) and starts the next photo, reusing the same path response. Any
     * failure posts 500, which stops the chain.
     */
    @Override
    public void getUpLoadIconResult(boolean success, String imagePath, String ossPath, int index, int total, OssPathResponse response) {
        if (success) {//上传成功
            urlImage.add(ossPath);
            // After the last photo, the collected names are set as the content's images, and then
            // the request is published.
            if (index == total - 1) {//最后一个
                if (mRepairFreeCheckPrice != null) {
                    mRepairFreeCheckPrice.getRepairBiddingRequest().getServiceContent().setImage(urlImage);
                    Message message = new Message();
                    message.what = 400;
                    mHandler.sendMessage(message);
                }
            } else {//继续
                int i = index + 1;
                if (mRepairFreeCheckPrice != null) {
                    Message message = new Message();
                    // arg1 is the 1-based number of the photo now uploading: after index 0 of 3
                    // succeeds, i is 1 and the text reads "2/3".
                    message.arg1 = i + 1;
                    message.arg2 = total;
                    message.what = 300;
                    mHandler.sendMessage(message);
                    imageUpLoadPresenter.upLoadImage(response, mRepairFreeCheckPrice.getDrr().get(i).getIconName(), mRepairFreeCheckPrice.getDrr().get(i).getUrlPath(), i,mRepairFreeCheckPrice.getDrr().size());
                }
            }
        } else {
            Message message = new Message();
            message.what = 500;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Created without a Looper, so it runs on the thread that built the fragment; the publish,
     * upload-failure and success steps all run there. 400 publishes, 300 updates progress, 500
     * ends a failed upload, and 1000 follows a successful publish.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 400:
                    commitFreeCheck(mRepairFreeCheckPrice.getRepairBiddingRequest());
                    break;
                case 300:
                    showLoading("正在上传图片（"+msg.arg1+"/"+msg.arg2+"）...",false);
                    break;
                case 500:
                    hideLoading();
                    // Drops the names already uploaded, so a retry starts the list again from the
                    // first photo.
                    urlImage.clear();
                    ToastUtils.show(activity, "上传图片失败");
                    if (sureCommitOrder != null) {
                        sureCommitOrder.setEnableCommit(true);
                    }
                    break;
                // After the success delay: re-enables commit, closes the dialog and refreshes the
                // main list. Page source 0 returns to its caller, source 4 opens the list and
                // keeps this page with a reset form, and any other source opens the list and
                // closes.
                case 1000://提交成功
                    if (sureCommitOrder != null) {
                        sureCommitOrder.setEnableCommit(true);
                    }
                    PromptDialog.dismissDialog(activity);
                    EventBus.getDefault().post(EvenTag.build("refreshMainBidNew", ""));
                    if (fromCode == 0) {
                        gotoBiddingRepair();
                    } else if (fromCode==4){
                        gotoBiddingRepairList(false);
                        clearData();
                    }else{
                        gotoBiddingRepairList(true);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 设置固定价格输入形式
     */
    private InputFilter lengthFilter = new InputFilter() {
        /**
         * @param source 要传入的字符
         * @param start 要传入字符的开始位置
         * @param end  要传入字符的结束位置
         * @param dest 已有的字符
         * @param dstart 替换的开始位置
         * @param dend 替换的结束位置
         * @return
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Deletions arrive with an empty source and are always let through.
            if ("".equals(source.toString())) {
                return null;
            }
            String dValue = dest.toString();
            if (dValue.contains(".") || ".".equals(source.toString())) {//如果包含小数点
                // The integer part is split off at the dot; an insertion at or before position 6
                // is dropped once that part, currency sign included, weighs 6.
                String[] splitArray = dValue.split("\\.");
                //整数位控制
                if (dValue.contains(".") && getTextLength(splitArray[0]) == 6 && dstart <= 6) {
                    return "";
                }
                // With a dot, current text and insertion together may weigh at most 9.
                if (getTextLength(dest.toString()) + getTextLength(source.toString()) > 9) {
                    return "";
                }
            } else {//不包含小数点
                // Without a dot, the whole text, currency sign included, may weigh at most 6.
                if (getTextLength(dest.toString()) + getTextLength(source.toString()) > 6) {
                    return "";
                }
            }
            //小数位控制
            String[] splitArray = dValue.split("\\.");

            // Limits decimals to two whatever the cursor position: with "¥12.5", a typed "6" gives
            // diff 0 and is kept; with "¥12.56", a typed "7" gives diff 1, is trimmed to an empty
            // sequence, and is dropped.
            if(splitArray.length>1){
                String dotValuav = splitArray[1];
                int diff = dotValuav.length() + 1 - 2;
                if(diff > 0){
                    return source.subSequence(start, end - diff);
                }
            }
            return null;
        }
    };


    /**
     * Keeps the currency sign at the start of the price field and the cursor at the end. The
     * setText calls inside fire this watcher again, and each round only changes the text when a
     * rule still fails.
     */
    private TextWatcher mPriceTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            // A lone dot is cleared, so a price cannot start with a decimal point.
            if (mEtPrice.getText().toString().length() == 1 && ".".equals(mEtPrice.getText().toString())) {
                mEtPrice.setText("");
            }
            // A first typed character gains the prefix ("5" becomes "¥5"); any other text without
            // the prefix is replaced by a bare "¥".
            if (!mEtPrice.getText().toString().startsWith("¥")) {
                if (mEtPrice.getText().toString().length() == 1) {
                    mEtPrice.setText("¥" + s);
                } else {
                    mEtPrice.setText("¥");
                }
            }
            if (s.toString().contains(".")) {
                // A second dot is removed by dropping the last character.
                if (mEtPrice.getText().toString().indexOf(".", mEtPrice.getText().toString().indexOf(".") + 1) > 0) {
                    mEtPrice.setText(mEtPrice.getText().toString().substring(0, mEtPrice.getText().toString().length() - 1));
                    mEtPrice.setSelection(mEtPrice.getText().toString().length());
                }
            }
            String price = mEtPrice.getText().toString().trim();
            if (!TextUtils.isEmpty(price)) {
                if (!price.startsWith("¥")) {
                    mEtPrice.setText("¥" + price);
                }
            }
            mEtPrice.setSelection(mEtPrice.getText().toString().trim().length());
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // An emptied field gets the bare sign back, so the field is not left empty.
            if (editable.length() < 1) {
                mEtPrice.setText("¥");
                mEtPrice.setSelection(mEtPrice.getText().toString().trim().length());
            }
        }
    };

    /**
     * 获取文字长度
     *
     * @param str
     * @return
     */
    public static double getTextLength(String str) {
        // Counts characters above Latin-1 as 2 and all others as 1, so "12" weighs 2 and two CJK
        // characters weigh 4; lengthFilter compares these weights with its limits.
        double valueLength = 0.0;
        // 超出Latin-1范围的字符长度为2，其余为1
        for (int i = 0; i < str.length(); i++) {
            valueLength += str.charAt(i) > '\u00ff' ? 2.0 : 1.0;
        }
        return valueLength;
    }

    /**
     * Set by the host; the fragment only calls setEnableCommit(true) on it to hand the commit
     * button back.
     */
    public void setSureCommitOrderListener(ISureCommitEnableState iSureCommitOrder) {
        this.sureCommitOrder = iSureCommitOrder;
    }

    /**
     * 无车辆，跳转到往爱车更新车辆信息界面
     */
    private void gotoVehicleNoCar() {
        // Opens vehicle creation under request code 1003.
        CarVehicleMaintainServiceActivity.launch(BidPushFragment.this,1003);
    }
    /**
     * 无车辆，跳转到往爱车更新车辆信息界面
     */
    private void gotoVehicleNoCarHasIncomplete() {
        // When a report is attached, opens vehicle creation with the report's vehicle under
        // request code 1009; otherwise uses the same path as gotoVehicleNoCar.
        if (checkRecord!=null){
            CarVehicleMaintainServiceActivity.launch(BidPushFragment.this,1009,checkRecord.getVehicle());
        }else{
            CarVehicleMaintainServiceActivity.launch(BidPushFragment.this,1003);
        }
    }
}
