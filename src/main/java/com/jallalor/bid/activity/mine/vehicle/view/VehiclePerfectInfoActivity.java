/*
 * Shows a form for adding a vehicle or completing an existing one's details, and in the 4G flows
 * binds a device to it. The int passed as actionCode at launch picks the title, which of the two
 * bottom buttons stays visible, and which chain of presenter requests a tap starts. A plain add
 * sends an add request (type 0). Under ACTION_CODE_4GCLY_NO_CAR the add is followed by a bind and
 * then a default-vehicle update, each started from the previous callback. Under
 * ACTION_CODE_4GCLY_FINISH_CAR an update request (type 1) is followed by a bind. The model chooser
 * runs as a separate activity and returns through onActivityResult.
 */
package com.jallalor.bid.activity.mine.vehicle.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.vehicle.presenter.VehicleHomeListPresenter;
import com.jallalor.bid.activity.vehicle.CarVehicleMaintainServiceActivity;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.widget.carplate.CarPlate;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.carinfo.AddVehicleInfoResponse;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.vehicle.VehicleScanBean;
import com.jallalor.cly4g.activity.AddClyDeviceActivity;
import com.jallalor.cly4g.activity.BindCly4gOr2gActivity;
import com.jallalor.cly4g.activity.IdentifyCar.Cly4gIdentifyCarActivity;
import com.jallalor.cly4g.activity.IdentifyCar.Cly4gIdentifyCarSuccessActivity;
import com.jallalor.cly4g.activity.bindCly4g.IsBindCly4gActivity;
import com.jallalor.cly4g.activity.cly4gDevice.Cly4gDeviceActivity;
import com.jallalor.cly4g.activity.cly4gDevice.Cly4gDeviceNewActivity;
import com.jallalor.cly4g.activity.connectCar.Cly4gConnectCarActivity;
import com.jallalor.cly4g.bean.RspCly4gBindDevice;
import com.jallalor.common.configurations.JBT;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.jpush.util.JPushUtils;
import com.jallalor.lib.datatransferplugin.DataTransfer4GPlugin;
import com.jallalor.lib.datatransferplugin.vcidevice.utils.PinUtil;
import com.jallalor.ui.wheelpicker.picker.DateLastPicker;
import com.ruffian.library.widget.RTextView;

import java.util.Calendar;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新增爱车界面
 */
public class VehiclePerfectInfoActivity extends BaseMVPActivity<VehicleHomeListPresenter>
        implements View.OnClickListener, VehicleHomeListView {
    /**
     * Values for actionCode. Only NO_CAR, FINISH_CAR, NO_CAR_BACK and VEHICLE_LIST are tested
     * below; any other value gets the default layout and plain add flow.
     */
    public static final int ACTION_CODE_BRANCH = 1001;
    public static final int ACTION_CODE_MAIN_NO_CAR = 1003;
    public static final int ACTION_CODE_VEHICLE_LIST = 1006;
    public static final int ACTION_CODE_4GCLY_NO_CAR = 1007;
    public static final int ACTION_CODE_4GCLY_FINISH_CAR = 1008;
    /**
     * Intent extra key for actionCode, shared by every launch overload and read back in
     * onGetBundle.
     */
    private static final String ACTION_CODE = "actionCode";
    public static final int ACTION_CODE_4GCLY_NO_CAR_BACK = 1009;
    /**
     * Request code used by the Activity-based launch overloads. It is a mutable static and equals
     * ACTION_CODE_BRANCH in value.
     */
    public static int REQUEST_CODE_VEHICLE_DETAIL = 1001;//详情页
    @BindView(R.id.carPlate)
    CarPlate carPlate;
    @BindView(R.id.etMiles)
    EditText etMiles;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.layout_left)
    LinearLayout layoutLeft;
    @BindView(R.id.viewRlCarNumRBI)
    View viewRlCarNumRBI;
    @BindView(R.id.tvCarBuyTime)
    TextView tvCarBuyTime;
    @BindView(R.id.tvVehicleValue)
    TextView tvVehicleValue;
    @BindView(R.id.tvCarVehicleKey)
    TextView tvCarVehicleKey;
    @BindView(R.id.tvVehicleSave)
    RTextView tvVehicleSave;
    @BindView(R.id.tvBindDevice)
    RTextView tvBindDevice;//绑定设备
    @BindView(R.id.scrollViewVehicleDetail)
    ScrollView scrollViewVehicleDetail;
    /**
     * Vehicle being edited in the FINISH_CAR flow. After a successful add it is replaced by the
     * server's record, which the bind and default-vehicle steps then use.
     */
    private VehicleListBean mVehicleListBean;

    private int actionCode;
    private SharedFileUtils sharedFileUtils;
    private boolean isEditHave = false; //是否编辑过了
    private String mVehicleNum;
    private String mVehicleName;
    /**
     * The "0" default is overwritten by onGetBundle, which stores null when the carNum extra is
     * absent.
     */
    private String mCarNum = "0";
    /**
     * Snapshots taken on the bind-device tap and forwarded to AddClyDeviceActivity after a
     * successful add; the save path never fills them.
     */
    private String mPlateNum = "";
    private String mMileage = "";
    private String mBuyingTime = "";
    /**
     * Set only by the bind-device tap outside FINISH_CAR. It makes a successful add open
     * AddClyDeviceActivity before this screen finishes.
     */
    private boolean mContinueAdd = false;
    /**
     * Created lazily on the first plate-keyboard show, then reused for every later scroll post.
     */
    private Handler handler;
    private String mSn = "";
    private boolean isFirst;

    /**
     * Starts the plain add form with a preselected model name and code. The result comes back
     * under REQUEST_CODE_VEHICLE_DETAIL.
     */
    public static void launch(Activity activity, String vehicleName,
                              String vehicleNum, int actionCode) {
        Intent intent = new Intent(activity, VehiclePerfectInfoActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra(ACTION_CODE, actionCode);
        bundle.putString("vehicleName", vehicleName);
        bundle.putString("vehicleNum", vehicleNum);
        intent.putExtras(bundle);
        AppActivityManager.getInstance().goFoResult(activity, intent, REQUEST_CODE_VEHICLE_DETAIL);
    }

    /**
     * Launch used by the 4G flow: passes mSn and the brand values used to prefill the chooser,
     * plus isFirst, which is later forwarded to Cly4gDeviceNewActivity.
     */
    public static void launch(Activity activity, String sn, String vehicleName, String carNum,
                              int actionCode, boolean b) {
        Intent intent = new Intent(activity, VehiclePerfectInfoActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra(ACTION_CODE, actionCode);
        bundle.putString("sn", sn);
        bundle.putString("vehicleName", vehicleName);
        bundle.putString("carNum", carNum);
        bundle.putBoolean("isFirst", b);
        intent.putExtras(bundle);
        AppActivityManager.getInstance().goFoResult(activity, intent, REQUEST_CODE_VEHICLE_DETAIL);
    }

    /**
     * Launch for completing an existing vehicle. The bean is serialized into the extras and read
     * back as mVehicleListBean.
     */
    public static void launch(Activity activity, VehicleListBean bean, String sn,
                              int actionCode) {
        Intent intent = new Intent(activity, VehiclePerfectInfoActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra(ACTION_CODE, actionCode);
        bundle.putSerializable("vehicleListBean", bean);
        bundle.putString("sn", sn);
        intent.putExtras(bundle);
        AppActivityManager.getInstance().goFoResult(activity, intent, REQUEST_CODE_VEHICLE_DETAIL);
    }

    /**
     * Fragment variant. It starts with the fragment's own request code 10111, so the result is
     * delivered to that fragment rather than the host activity.
     */
    public static void launch(Fragment fragment, String vehicleName,
                              String vehicleNum, int actionCode) {
        Intent intent = new Intent(fragment.getActivity(), VehiclePerfectInfoActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra(ACTION_CODE, actionCode);
        bundle.putString("vehicleName", vehicleName);
        bundle.putString("vehicleNum", vehicleNum);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, 10111);
    }

    @Override
    protected VehicleHomeListPresenter createPresenter() {
        return new VehicleHomeListPresenter(this, this.lifecycleSubject);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // getExtras() is dereferenced without a check. Every launch overload puts a bundle, and
        // keys a given overload does not set come back null.
        mVehicleNum = getIntent().getExtras().getString("vehicleNum");
        mVehicleName = getIntent().getExtras().getString("vehicleName");
        mCarNum = getIntent().getExtras().getString("carNum");
        mSn = getIntent().getExtras().getString("sn");
        mVehicleListBean = (VehicleListBean) getIntent().getExtras().getSerializable("vehicleListBean");
        // A missing extra falls back to ACTION_CODE_BRANCH, which takes none of the 4G branches in
        // initUI or the result handlers.
        actionCode = getIntent().getIntExtra(ACTION_CODE, ACTION_CODE_BRANCH);
        isFirst = getIntent().getBooleanExtra("isFirst", false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before initUI, which touches the views at once. Registration is
        // valid only because onEventMainThread carries @Subscribe; EventBus rejects registering an
        // object with no subscriber methods.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_perfect_info_new);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initUI();
        setListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops holding this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initUI() {
        tvTopTitle.setVisibility(View.VISIBLE);
        if (actionCode == ACTION_CODE_4GCLY_FINISH_CAR) {
            tvTopTitle.setText("爱车信息");
        } else {
            tvTopTitle.setText("新增爱车");
        }
        sharedFileUtils = SharedFileUtils.getInstance(activity);
        // The plate widget reports its own keyboard state. While it is up, viewRlCarNumRBI is
        // shown and the form scrolls to the bottom.
        carPlate.setOnclickPlate(new CarPlate.OnclickPlate() {
            @Override
            public void showPlate(boolean b) {
                if (b) {
                    viewRlCarNumRBI.setVisibility(View.VISIBLE);
                    if (handler == null) {
                        handler = new Handler();
                    }
                    // Posted rather than run inline so the scroll happens after the newly visible
                    // view has been laid out. Otherwise the bottom would not yet include it.
                    handler.post(() -> scrollViewVehicleDetail.fullScroll(ScrollView.FOCUS_DOWN));
                } else {
                    viewRlCarNumRBI.setVisibility(View.GONE);
                }

            }

            @Override
            public void getPlateContent(String plateString) {
                // The result is discarded; the call only makes the widget re-check the entered
                // plate. The save and bind taps check it again before submitting.
                carPlate.isCorrectPlate();
            }
        });
        // A zero size with zero weight collapses a button inside the LinearLayout row, leaving the
        // other one on screen. In NO_CAR only save remains, relabelled because a successful add
        // there also binds the device.
        if (actionCode == ACTION_CODE_4GCLY_NO_CAR) {
            LinearLayout.LayoutParams relParams =
                    new LinearLayout.LayoutParams(0, 0);
            relParams.weight = 0.0f;
            tvBindDevice.setLayoutParams(relParams);
            tvVehicleSave.setText("绑定并添加");
        } else if (actionCode == ACTION_CODE_4GCLY_FINISH_CAR) {
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(0, 0);
            layoutParams.weight = 0.0f;
            tvVehicleSave.setLayoutParams(layoutParams);
            tvBindDevice.setText("立即绑定");
            initVehicleInfo(mVehicleListBean);
        } else if (actionCode == ACTION_CODE_4GCLY_NO_CAR_BACK) {
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(0, 0);
            layoutParams.weight = 0.0f;
            tvBindDevice.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        etMiles.addTextChangedListener(new CheckTextWatch());
        // Touching the mileage field closes the plate keyboard. Returning false lets the EditText
        // still take focus and place the cursor.
        etMiles.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                carPlate.dismiss();
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // Colours the first character of the label red, so the label text must be non-empty or
        // setSpan fails on range 0..1.
        Spannable spannableUpgrade = new SpannableString(tvCarVehicleKey.getText().toString());
        spannableUpgrade.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)),
                0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCarVehicleKey.setText(spannableUpgrade);
        // In NO_CAR with a known model name, the chooser opens immediately instead of waiting for
        // a tap on the model row.
        if (actionCode == ACTION_CODE_4GCLY_NO_CAR) {
            if (!TextUtils.isEmpty(mVehicleName)) {
                gotoVehicleChoose2();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Closes without setting a result, so the caller's result callback receives
        // RESULT_CANCELED.
        finish();
    }

    /**
     * 爱车车型选择器
     */
    private void gotoVehicleChoose2() {
        // With both brand values present, the chooser is prefilled. mCarNum must be a decimal
        // integer string here, e.g. "12" becomes brand number 12. Request code 200 is the one
        // onActivityResult handles.
        if (!TextUtils.isEmpty(mVehicleName) && !TextUtils.isEmpty(mCarNum)) {
            VehicleScanBean bean = new VehicleScanBean();
            bean.setBrandName(mVehicleName);
            bean.setBrandNumber(Integer.parseInt(mCarNum));
            CarVehicleMaintainServiceActivity.launch(activity, ACTION_CODE_4GCLY_NO_CAR, bean, 200);
        } else {
            CarVehicleMaintainServiceActivity.launch(activity, ACTION_CODE_4GCLY_NO_CAR, null, 200);
        }
    }

    @OnClick({R.id.layout_left, R.id.tvVehicleSave, R.id.tvCarBuyTime, R.id.tvBindDevice})
    public void clickItem(View view) {
        switch (view.getId()) {
            case R.id.layout_left:
                onBackPressed();
                break;
            case R.id.tvVehicleSave:
                // Both the shown name and mVehicleNum are required. In the FINISH_CAR flow
                // initVehicleInfo takes mVehicleNum from the bean, and the chooser may replace it.
                if (TextUtils.isEmpty(tvVehicleValue.getText())) {
                    showToast("请设置车型，以便更好地为您服务");
                    return;
                }
                if (TextUtils.isEmpty(mVehicleNum)) {
                    showToast("请设置车型，以便更好地为您服务");
                    return;
                }
                // An empty plate is accepted. A typed plate must pass the widget check and have at
                // least 7 characters, so a 6-character entry is refused.
                if (!TextUtils.isEmpty(carPlate.getPlateNum())) {
                    if (!carPlate.isCorrectPlate() || carPlate.getPlateNum().length() < 7) {
                        showToast("请填写正确的车牌");
                        return;
                    }
                }//车号可以不填
                addVehicleInfo();
                break;
            // Same checks as save, but the optional values are also copied into fields for
            // AddClyDeviceActivity to use after the add succeeds.
            case R.id.tvBindDevice:
                if (TextUtils.isEmpty(tvVehicleValue.getText())) {
                    showToast("请设置车型，以便更好地为您服务");
                    return;
                }
                if (TextUtils.isEmpty(mVehicleNum)) {
                    showToast("请设置车型，以便更好地为您服务");
                    return;
                }
                if (!TextUtils.isEmpty(carPlate.getPlateNum())) {
                    if (!carPlate.isCorrectPlate() || carPlate.getPlateNum().length() < 7) {
                        showToast("请填写正确的车牌");
                        return;
                    }
                    mPlateNum = carPlate.getPlateNum();
                }
                if (!TextUtils.isEmpty(etMiles.getText().toString())) {
                    mMileage = etMiles.getText().toString();
                }
                if (!TextUtils.isEmpty(tvCarBuyTime.getText().toString())) {
                    mBuyingTime = tvCarBuyTime.getText().toString();
                }
                // FINISH_CAR already has a vehicle record, so it updates it (type 1) and binds
                // from that callback. Other codes add first with mContinueAdd set.
                if (actionCode == ACTION_CODE_4GCLY_FINISH_CAR) {
                    addVehicleInfoRequest(1);
                } else {
                    mContinueAdd = true;
                    addVehicleInfo();
                }
                break;
            case R.id.tvCarBuyTime:
                onYearMonthDayPicker(0);
                break;
        }
    }

    /**
     * 添加爱车信息
     */
    private void addVehicleInfo() {
        // Optional keys are left out when their field is empty, not sent blank. The vehicle is
        // always flagged as default, and request type 0 sends the reply to the add branch of
        // addVehicleInfoSuccess.
        showLoading("正在添加车辆");
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.passport.vehicle.add");
        map.put("username", SharedFileUtils.getInstance(activity).getUserName());
        map.put("vehicleName", mVehicleName);
        map.put("vehicleNum", mVehicleNum);
        map.put("isDefault", "1");
        if (!TextUtils.isEmpty(carPlate.getPlateNum())){
            map.put("plateNum", carPlate.getPlateNum());
        }
        if (!TextUtils.isEmpty(etMiles.getText().toString())) {
            map.put("mileage", etMiles.getText().toString());
        }
        if (!TextUtils.isEmpty(tvCarBuyTime.getText().toString())) {
            map.put("buyingTime", tvCarBuyTime.getText().toString());
        }
        mvpPresenter.addVehicleInfo(map, 0);
    }

    /**
     * Vehicle-list, delete and unbind callbacks of the shared view interface have no use on this
     * screen and are left empty.
     */
    @Override
    public void getVehicleListRequest() {

    }

    @Override
    public void getVehicleListSuccess(List<VehicleListBean> vehicleListBeans) {

    }

    @Override
    public void getVehicleListEmpty() {

    }

    @Override
    public void getVehicleListTokenTimeOut(String info) {

    }

    @Override
    public void getVehicleListErrors(String message) {

    }

    @Override
    public void addVehicleInfoSuccess(boolean success, String info, AddVehicleInfoResponse response, int requestType) {
        // Type 1 is the update sent from the bind button. On success in FINISH_CAR the loading
        // indicator stays up while the bind request runs.
        if (requestType == 1) {
            if (success) {
                if (actionCode == ACTION_CODE_4GCLY_FINISH_CAR) {
                    if (mVehicleListBean == null) {
                        hideLoading();
                        showToast("车辆信息有误");
                        return;
                    }
                    WeakHashMap<String, Object> map = new WeakHashMap<>(5);
                    map.put("method", "binding.submit");
                    map.put("vehicleNumber", mVehicleListBean.getVehicleNum());
                    map.put("carSequence", mVehicleListBean.getCarSequence());
                    map.put("deviceId", mSn);
                    // The check code is derived from mSn by PinUtil.parsePin, so the bind request
                    // relies on mSn from the launch extras.
                    map.put("checkCode", PinUtil.parsePin(mSn));
                    map.put("cityCode", SharedFileUtils.getInstance(this).getShopsCityId());
                    mvpPresenter.BindCly4GDeviceSn(map, this);
                }
            } else {
                hideLoading();
                showToast("更新车辆信息失败");
            }
        } else {
            // Type 0 is an add. On success the reply is cached and kept as mVehicleListBean, every
            // open chooser activity is closed, and an event lets other screens refresh.
            hideLoading();
            if (success) {
                if (response != null) {
                    showToast("添加车辆成功");
                    SharedFileUtils.setVehicleMessage(response.getData());
                    mVehicleListBean = response.getData();
                    for (Activity activityItem : AppActivityManager.getInstance().getActs()) {
                        if (activityItem instanceof CarVehicleMaintainServiceActivity) {
                            activityItem.finish();
                        }
                    }
                    // Only the vehicle-list caller gets the list-refresh tag; every other entry
                    // point gets the default-vehicle update tag with no payload.
                    if (actionCode == ACTION_CODE_VEHICLE_LIST) {
                        EventBus.getDefault().post(EvenTag.build("vehicleHomeListRefresh", ""));
                    } else {
                        EventBus.getDefault().post(EvenTag.build("vehicleDefInfoUpdate", null));
                    }
                    // NO_CAR binds the device to the vehicle just created, using the server's
                    // number and sequence rather than the form values. Success then continues in
                    // BoundCly4gSnResultSuccess.
                    if (actionCode == ACTION_CODE_4GCLY_NO_CAR) {
                        VehicleListBean vehicleListBean = response.getData();
                        WeakHashMap<String, Object> map = new WeakHashMap<>(5);
                        map.put("method", "binding.submit");
                        map.put("vehicleNumber", vehicleListBean.getVehicleNum());
                        map.put("carSequence", vehicleListBean.getCarSequence());
                        map.put("deviceId", mSn);
                        map.put("checkCode", PinUtil.parsePin(mSn));
                        map.put("cityCode", SharedFileUtils.getInstance(this).getShopsCityId());
                        mvpPresenter.BindCly4GDeviceSn(map, this);
                    } else {
                        if (mContinueAdd) {
                            AddClyDeviceActivity.launch(this, mVehicleName, mVehicleNum, mPlateNum, mMileage, mBuyingTime);
                        }
                        finish();
                    }
                }
            } else {
                showToast(info);
            }
        }

    }

    /**
     * Any failed add or update request ends here, whatever its type, so the spinner is cleared and
     * the message shown.
     */
    @Override
    public void addVehicleInfoErrors(String message, int requestType) {
        hideLoading();
        showToast(message);
    }

    @Override
    public void delVehicleRequest(String vehicleId, VehicleListBean bean) {

    }

    @Override
    public void delVehicleInfoSuccess(VehicleListBean bean) {

    }

    @Override
    public void delVehicleInfoErrors(String message) {

    }

    @Override
    public void updateDefaultVehicleRequest(VehicleListBean bean) {
        showLoading("");
        SharedFileUtils sharedFileUtils = SharedFileUtils.getInstance(this);
        WeakHashMap<String, Object> map = new WeakHashMap<>(3);
        map.put("method", "ims.bid.passport.vehicle.default.update");
        map.put("username", sharedFileUtils.getUserName());
        map.put("frameNumber", bean.getFrameNumber());
        mvpPresenter.updateDefaultVehicle(map, bean);
    }

    @Override
    public void addVehicleInfoPlateExistsErrors(String message, int requestType) {
        hideLoading();
        PromptDialog.showExistPlate(activity, view -> {
            switch (view.getId()) {
                case R.id.buttonYes:
                    PromptDialog.dismissDialog();
                    break;
                case R.id.tvMessage:
                    CommonUtils.phoneRelate(activity, "010-55501234");
                    break;
            }
        });
    }

    /**
     * 更新爱车信息
     */
    @Override
    public void addVehicleInfoRequest(int requestType) {
        // Writes the form back into mVehicleListBean as well as the request, so the later bind map
        // reads the chosen model. Without a bean only method, username and vehicleNum are sent.
        showLoading("");
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.passport.vehicle.update");
        map.put("username", SharedFileUtils.getInstance(activity).getUserName());
        map.put("vehicleNum", mVehicleNum);
        if (mVehicleListBean != null) {
            mVehicleListBean.setVehicleNum(mVehicleNum);
            mVehicleListBean.setVehicleName(mVehicleName);
            mVehicleListBean.setPlateNum(carPlate.getPlateNum());
            // Mileage is parsed with Integer.parseInt, so the field must hold a plain integer,
            // e.g. "12000" becomes 12000. An empty field stores 0 locally and is left out of the
            // request.
            if (!TextUtils.isEmpty(etMiles.getText().toString())) {
                map.put("mileage", etMiles.getText().toString());
                mVehicleListBean.setMileage(Integer.parseInt(etMiles.getText().toString()));
            } else {
                mVehicleListBean.setMileage(0);
            }
            if (!TextUtils.isEmpty(tvCarBuyTime.getText().toString())) {
                map.put("buyingTime", tvCarBuyTime.getText().toString());
            }
            mVehicleListBean.setBuyingTime(tvCarBuyTime.getText().toString());
            map.put("frameNumber", mVehicleListBean.getFrameNumber());
        }
        mvpPresenter.addVehicleInfo(map, requestType);
    }

    @Override
    public void BoundCly4gSnResultSuccess(String message) {
        // FINISH_CAR ends here after the bind. Otherwise this is the NO_CAR chain, which next
        // makes the newly added vehicle the default.
        if (actionCode == ACTION_CODE_4GCLY_FINISH_CAR) {
            hideLoading();
            showToast("设备绑定成功");
            finish();
            EventBus.getDefault().post(EvenTag.build("updateVehicleAndDevice", null));
        } else {
            updateDefaultVehicleRequest(mVehicleListBean);
        }
    }

    @Override
    public void BoundCly4gSnResultErrors(String message) {
        hideLoading();
        showToast(message);
        // In FINISH_CAR the update has already succeeded, so listeners are told to refresh even
        // though the bind failed.
        if (actionCode == ACTION_CODE_4GCLY_FINISH_CAR) {
            EventBus.getDefault().post(EvenTag.build("updateVehicleAndDevice", null));
        }
    }

    @Override
    public void unBoundSnRequest(String sn, String model, VehicleListBean vehicleListBean, int requestType, int position) {

    }

    @Override
    public void unBoundSnResultSuccess(BaseBean baseBean, VehicleListBean bean, int requestType, int position) {

    }

    @Override
    public void unBoundSnResultErrors(String message) {

    }

    @Override
    public void unBoundCly4gSnResultSuccess(RspCly4gBindDevice rspCly4gBindDevice, VehicleListBean bean, int requestType, int position) {

    }

    @Override
    public void unBoundCly4gSnResultErrors(String message) {

    }

    @Override
    public void updateDefaultVehicleResult(boolean success, String message, VehicleListBean bean) {
        hideLoading();
        if (success) {
            // Closes the 4G identify, connect and device screens still open under this one. The
            // first and last checks run independently of the else-if chain.
            for (Activity activityItem : AppActivityManager.getInstance().getActs()) {
                if (activityItem instanceof Cly4gIdentifyCarSuccessActivity) {
                    activityItem.finish();
                }
                if (activityItem instanceof IsBindCly4gActivity) {
                    activityItem.finish();
                } else if (activityItem instanceof Cly4gIdentifyCarActivity) {
                    activityItem.finish();
                } else if (activityItem instanceof Cly4gConnectCarActivity) {
                    activityItem.finish();
                } else if (activityItem instanceof Cly4gDeviceNewActivity) {
                    activityItem.finish();
                } else if (activityItem instanceof Cly4gDeviceActivity) {
                    activityItem.finish();
                }
                if (activityItem instanceof BindCly4gOr2gActivity) {
                    activityItem.finish();
                }
            }
            // The serial is stored first, so the getSn call below reads back this value for the
            // push tag registration.
            ClySDK.getInstance().setSn(mSn);
            EventBus.getDefault().post(EvenTag.build("vehicleDefInfoUpdate", bean));

            ClySDK.getInstance().setCarModel(bean.getVehicleName(), bean.getVehicleNum());

            String userPhone = ClySDK.getInstance().getUser();
            String sn = ClySDK.getInstance().getSn();
            //注册jpush的tag和通道
            JPushUtils.initMessageTagAndAlias(JBT.getApplicationContext(), userPhone,
                    sn);
            //缓存车辆信息
            SharedFileUtils.setVehicleMessage(bean);
            // After caching the vehicle, the device screen opens with the isFirst value from the
            // launch and this form finishes.
            DataTransfer4GPlugin.getInstance().sendCheckEvent13();
            Cly4gDeviceNewActivity.launch(activity, isFirst);
            finish();
        } else {
            showToast(message);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EvenTag eventTag) {

    }

    @OnClick({R.id.tvVehicleValue})
    public void itemClick(View view) {
        switch (view.getId()) {
            case R.id.tvVehicleValue:
                gotoVehicleChoose2();
                break;
        }
    }

    /**
     * Only i == 0 writes to the purchase-time field. Years run from 1990 to the current year, and
     * Calendar months are zero-based, hence the +1 for the preselected month.
     */
    public void onYearMonthDayPicker(int i) {
        DateLastPicker picker = new DateLastPicker(activity, 1);
        picker.setTextColor(getResources().getColor(R.color.color_text_little_black), getResources().getColor(R.color.color_text_little_gray));
        picker.setCancelTextColor(getResources().getColor(R.color.color_text_middle_gray));
        picker.setTopLineVisible(false);
        picker.setContentBackColor(getResources().getColor(R.color.color_line_little_gray));
        picker.setTopContentBackVisible(true);
        picker.setTextSize(20);
        picker.setTextNormalSize(20);
        picker.setTextSizeSame(false);
        picker.setLineVisible(false);
        picker.setRange(1990, Calendar.getInstance().get(Calendar.YEAR));
        picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1);
        picker.setOnDatePickListener((DateLastPicker.OnYearMonthPickListener) (year, month) -> {
            // Stored as year and month joined by a hyphen, exactly as the picker hands them over.
            // That text is what the add and update requests send as buyingTime.
            String toDay = year + "-" + month;
            if (i == 0) {
                tvCarBuyTime.setText(toDay);
            }
        });
        picker.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the chooser's reply. An empty name leaves the previous choice; the code is
        // copied even if absent, so a null code keeps save and bind blocked.
        if (requestCode == 200 && data != null) {
            String vehicleResult = data.getStringExtra("maintainVehicle");
            String vehicleNumResult = data.getStringExtra("maintainVehicleCode");
            if (!TextUtils.isEmpty(vehicleResult)) {
                mVehicleName = vehicleResult;
                mVehicleNum = vehicleNumResult;
                tvVehicleValue.setText(vehicleResult);
                Log.e("TAG", "mVehicleNum: " + mVehicleNum);
            }
        }
    }

    /**
     * Prefills the form for FINISH_CAR. The model code goes both into the row's tag and
     * mVehicleNum, and a mileage of zero or less shows an empty field.
     */
    private void initVehicleInfo(VehicleListBean vehicleListBean) {
        if (vehicleListBean == null) return;
        if (!TextUtils.isEmpty(vehicleListBean.getVehicleName())) {
            tvVehicleValue.setText(vehicleListBean.getVehicleName());
            tvVehicleValue.setTag(vehicleListBean.getVehicleNum());
            mVehicleNum = vehicleListBean.getVehicleNum();
        } else {
            tvVehicleValue.setText("");
            tvVehicleValue.setTag("");
        }
        if (!TextUtils.isEmpty(vehicleListBean.getPlateNum())) {
            carPlate.setCurrentData(vehicleListBean.getPlateNum());
        } else {
            carPlate.setCurrentContent();
        }
        if (vehicleListBean.getMileage() > 0) {
            etMiles.setText("" + vehicleListBean.getMileage());
        } else {
            etMiles.setText("");
        }
        if (!TextUtils.isEmpty(vehicleListBean.getBuyingTime())) {
            tvCarBuyTime.setText("" + vehicleListBean.getBuyingTime());
        } else {
            tvCarBuyTime.setText("");
        }
    }

    @Override
    public void onClick(View v) {

    }

    // 文本变化监听
    private class CheckTextWatch implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

    }
}
