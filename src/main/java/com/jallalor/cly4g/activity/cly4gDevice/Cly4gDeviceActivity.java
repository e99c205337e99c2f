/*
 * Shows the bound in-car device and its vehicle, and lets the user jump to related feature screens
 * or unbind the device. On creation it wires the views, then reads the saved vehicle and picks a
 * 4G or 2G presentation from the vehicle's device type. It also asks the presenter for car
 * information, whose callback rewrites the brand label. The top-right action opens a confirmation
 * dialog that sends a 4G or 2G unbind request through the presenter. A successful unbind posts
 * refresh events, sets result 100 and closes the screen. Most remaining view callbacks have empty
 * bodies here.
 */
package com.jallalor.cly4g.activity.cly4gDevice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.module.main.carcondition.CarconditionActivity;
import com.jallalor.cly.module.main.routemanager.RouteManagerActivity;
import com.jallalor.cly.module.main.safecheck.SafeCheckActivity;
import com.jallalor.cly.module.main.speedtest.SpeedTestActivity;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.cly.CheckEnvironment;
import com.jallalor.cly.sdk.bean.cly.DeviceInfoData;
import com.jallalor.cly.sdk.bean.cly.SystemUpdateBean;
import com.jallalor.cly4g.activity.connectCar.Cly4gConnectCarActivity;
import com.jallalor.cly4g.base.Cly4gBaseMVPActivity;
import com.jallalor.cly4g.bean.RspTravelCycleStatistics;
import com.jallalor.cly4g.bean.RspVehicleInfo;
import com.jallalor.cly4g.dialog.QuestionsDialog;
import com.jallalor.cly4g.module.main.carlocation.Cly4gCarLocationActivity;
import com.jallalor.cly4g.module.main.routemanager.carcondition.Cly4gCarconditionActivity;
import com.jallalor.cly4g.module.main.routemanager.safecheck.Cly4gSafeCheckActivity;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.lib.datatransferplugin.vcidevice.utils.PinUtil;
import com.jallalor.mds.sdk.common.utils.ClickState;

import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * The presenter type is fixed by the generic argument and built in createPresenter; callbacks
 * arrive through the ICly4gDeviceView methods below.
 */
public class Cly4gDeviceActivity extends Cly4gBaseMVPActivity<Cly4gDevicePresenter> implements ICly4gDeviceView {
    /**
     * Null when no vehicle is saved; every handler that needs it checks for null first, except the
     * car-info success callback, which only runs after a request made with a non-null bean.
     */
    private VehicleListBean vehicleListBean;
    private TextView mTvBindTime;
    private TextView mTvCarBand;
    private TextView mTvCarModel;
    private ImageView mImageCarBand;
    private TextView mTvClyType;
    /**
     * 24 × 60 × 60 × 1000 ms, used to turn elapsed milliseconds into whole days.
     */
    private static final long DAY_MILLI_TIME = 86400000L;
    /**
     * Kept in a field so the dialog's own button lambdas can dismiss it; it is assigned before
     * show(), so it is set by the time a button is pressed.
     */
    private QuestionsDialog mUnbindTipsDialog;
    private TextView mTvTopRight;
    private TextView mBtnIdentifyCar;
    private TextView mTvDesc;
    private TextView tvMainCarLocation;//定位车辆
    private TextView tvMainUpSpeed;//测试网络速度
    private TextView tvMainCarRecord;//查看车况记录
    private TextView tvMainCarManager;//路线管理
    private TextView tvMainCheckSafe;//安全检测


    /**
     * Request code 100 matches the result code set after a successful unbind, so the caller can
     * tell that the device was removed.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, Cly4gDeviceActivity.class);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    protected Cly4gDevicePresenter createPresenter() {
        return new Cly4gDevicePresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initUI must run before initData, because initData writes into the views that initUI
        // looks up; reversing them would dereference null views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cly4g_device_info);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        // The same click listener handles the back area, the top-right "unbind" label and every
        // feature entry, switching on view id in onClick.
        setLeftBackListener(this);
        mTvTopRight = findViewById(R.id.tv_top_right);
        mTvTopRight.setOnClickListener(this);
        mTvTopRight.setText("解绑");
        mTvTopRight.setVisibility(View.VISIBLE);
        // Default title, replaced by a 4G or 2G title in initData when a saved vehicle exists.
        setTitle("车里眼", R.color.text_33);

        tvMainCarLocation = (TextView) findViewById(R.id.tvMainCarLocation);
        tvMainUpSpeed = (TextView) findViewById(R.id.tvMainUpSpeed);
        tvMainCarRecord = (TextView) findViewById(R.id.tvMainCarRecord);
        tvMainCarManager = (TextView) findViewById(R.id.tvMainCarManager);
        tvMainCheckSafe = (TextView) findViewById(R.id.tvMainCheckSafe);
        mBtnIdentifyCar = findViewById(R.id.btn_identify_car);
        mTvDesc = findViewById(R.id.tv_desc);
        mBtnIdentifyCar.setOnClickListener(this);
        tvMainCarLocation.setOnClickListener(this);
        tvMainUpSpeed.setOnClickListener(this);
        tvMainCarRecord.setOnClickListener(this);
        tvMainCarManager.setOnClickListener(this);
        tvMainCheckSafe.setOnClickListener(this);

        mTvBindTime = findViewById(R.id.tv_bind_time);
        mTvCarBand = findViewById(R.id.tv_car_band);
        mTvCarModel = findViewById(R.id.tv_car_model);
        mImageCarBand = findViewById(R.id.image_car_band);
        mTvClyType = findViewById(R.id.tv_cly_type);

    }

    @Override
    protected void initData() {
        // When nothing is saved, the whole block is skipped: the labels keep their layout defaults
        // and no car-info request is sent.
        vehicleListBean = SharedFileUtils.getVehicleMessage();
        if (vehicleListBean != null) {
            // Only device type 2 is treated as 4G; any other value, including 0, falls to the 2G
            // branch, which also hides the identify button and its description.
            if (vehicleListBean.getDeviceType() == 2) {
                mTvClyType.setText("4G");
                setTitle("车里眼4G", R.color.text_33);

                mBtnIdentifyCar.setVisibility(View.VISIBLE);
                mTvDesc.setVisibility(View.VISIBLE);
            } else {
                setTitle("车里眼2G", R.color.text_33);
                mTvClyType.setText("2G");
                mBtnIdentifyCar.setVisibility(View.GONE);
                mTvDesc.setVisibility(View.GONE);
            }


            long bindTime = vehicleListBean.getBindTime();
            long l = System.currentTimeMillis() - bindTime;
            // When bindTime is 0, the day label is left unset. Otherwise, for a bind made 3.5 days
            // ago, l = 302,400,000 ms, and integer division shows 3 days.
            if (bindTime != 0) {
                long day = l / (DAY_MILLI_TIME);
                mTvBindTime.setText(String.format("已守护您的爱车%s天", day));
            }

            // Both brand/series and year must be non-empty to be shown; if either is missing, both
            // labels get the "please complete the info" placeholder text.
            if (!TextUtils.isEmpty(vehicleListBean.getVehicleBrandAndSeries()) && !TextUtils.isEmpty(vehicleListBean.getVehicleYear())) {
                mTvCarBand.setText(vehicleListBean.getVehicleBrandAndSeries());
                mTvCarModel.setText(vehicleListBean.getVehicleYear());
            } else {
                mTvCarBand.setText("车型信息未录入");
                mTvCarModel.setText("请完善信息以便更好地为您服务");
            }
            // The `+ ""` turns the image value into a String (null becomes "null"); the auto_head
            // drawable is used both while loading and on error.
            ImageLoader.build().load(vehicleListBean.getImage() + "").context(activity)
                    .placeholder(R.drawable.auto_head).error(R.drawable.auto_head).into(mImageCarBand);
            //请求车况信息
            mvpPresenter.getCarInformation(vehicleListBean, this);
        }

    }


    @Override
    public void getCarInfoSuccess(RspVehicleInfo rspVehicleInfo) {
        hideLoading();
        // Rewrites the brand label set in initData, adding a default-config suffix when the
        // response says the default configuration is used.
        if (rspVehicleInfo.getData().isUseDefalutConfig()) {
            mTvCarBand.setText(vehicleListBean.getVehicleBrandAndSeries() + "(默认配置)");
        } else {
            mTvCarBand.setText(vehicleListBean.getVehicleBrandAndSeries());
        }
    }

    @Override
    public void getCarInfoFail(String string) {
        // The failure only shows the message as a toast; the labels from initData are left as they
        // were.
        hideLoading();
        showToast(string);
    }


    @Override
    public void onClick(View v) {
        // Only a result of 1 is acted on; any other value from ClickState skips the whole id
        // switch, so that click does nothing.
        switch (ClickState.clickState(v, 1000L)) {
            case 1:
                switch (v.getId()) {
                    case R.id.layout_left:
                        // Posts the same refresh event as the hardware back key, so both exits
                        // tell listeners to reload vehicle info.
                        EventBus.getDefault().post(EvenTag.build("vehicleDefInfoUpdate", null));
                        finish();
                        break;
                    case R.id.btn_identify_car:
                        if (vehicleListBean != null) {
                            // The pin is derived from the serial number with PinUtil.parsePin, the
                            // same way the 4G unbind request builds its checkCode.
                            Cly4gConnectCarActivity.launch(activity, vehicleListBean.getSn(), PinUtil.parsePin(vehicleListBean.getSn()), vehicleListBean.getVehicleNum(), vehicleListBean.getCarSequence(), false);
                        } else {
                            showToast("未加载到车辆信息");
                        }
                        break;
                    case R.id.tvMainCarLocation://定位车辆
                        Cly4gCarLocationActivity.launch(activity);
                        break;
                    case R.id.tvMainUpSpeed://测试网络速度
                        // Unlike safety check and car records, the speed test needs no saved
                        // vehicle and has one screen for both device types.
                        startActivity(new Intent(activity, SpeedTestActivity.class));
                        break;
                    case R.id.tvMainCarRecord://查看车况记录
                        gotoCarConditionRecord();
                        break;
                    case R.id.tvMainCarManager:  //路线管理
                        gotoRouteManage();
                        break;
                    case R.id.tvMainCheckSafe: //安全检测
                        gotoSafetyCheck();
                        break;
                    case R.id.tv_top_right:
                        showUnbindTips();
                        break;
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Posts the refresh event after the default back handling, matching the toolbar back
        // button.
        super.onBackPressed();
        EventBus.getDefault().post(EvenTag.build("vehicleDefInfoUpdate", null));
        finish();
    }

    public void gotoSafetyCheck() {
        // vehicleListBean may be missing if initData found nothing saved; the type check selects
        // the 4G or 2G screen.
        if (vehicleListBean == null) {
            showToast("未加载到车辆信息");
            return;
        }
        if (vehicleListBean.getDeviceType() == 2) {
            startActivity(new Intent(activity, Cly4gSafeCheckActivity.class));
        } else {
            startActivity(new Intent(activity, SafeCheckActivity.class));
        }
    }

    public void gotoRouteManage() {
      // No null check or device-type branch: both device types open the same route screen.
      startActivity(new Intent(activity, RouteManagerActivity.class));
    }

    public void gotoCarConditionRecord() {
        if (vehicleListBean == null) {
            showToast("未加载到车辆信息");
            return;
        }
        // Same choice as gotoSafetyCheck: type 2 opens the 4G record screen, any other type opens
        // the 2G one.
        if (vehicleListBean.getDeviceType() == 2) {
            startActivity(new Intent(activity, Cly4gCarconditionActivity.class));
        } else {
            startActivity(new Intent(activity, CarconditionActivity.class));
        }
    }

    /**
     * 解绑提示
     */
    private void showUnbindTips() {
        // A new dialog is built on each tap and stored in the field, replacing any earlier one.
        mUnbindTipsDialog = new QuestionsDialog.Builder(this)
                .setTitle("提示")
                .setMessageTwo("是否解绑设备？")
                .setCancelButton("否", (dialogInterface, i) -> {
                    // Cancel only closes the dialog; no request is made.
                    mUnbindTipsDialog.dismiss();
                })
                .setSureButton("是的", (dialogInterface, i) -> {
                    mUnbindTipsDialog.dismiss();
                    // Checked again inside the confirm handler, because the dialog can be opened
                    // even when no vehicle was loaded.
                    if (vehicleListBean == null) {
                        showToast("未加载到车辆信息");
                        return;
                    }

                    // The loading indicator is hidden by whichever success or failure callback the
                    // presenter calls back.
                    showLoading("正在解绑设备...");
                    if (vehicleListBean.getDeviceType() == 2) {
                        // The 4G request names its method "binding.remove" and identifies the
                        // device by the pin derived from the serial and by the car sequence.
                        WeakHashMap<String, Object> map = new WeakHashMap<>();
                        map.put("method", "binding.remove");
                        map.put("checkCode", PinUtil.parsePin(vehicleListBean.getSn()));
                        map.put("carSequence", vehicleListBean.getCarSequence());
                        mvpPresenter.unbindCly4gDevice(map, this);

                    } else {

                        // The 2G request instead sends the service code, the stored user name, the
                        // serial number and the frame number as VIN.
                        WeakHashMap<String, Object> map = new WeakHashMap<>(2);
                        map.put("SERVICE", "113");
                        map.put("USER", SharedFileUtils.getInstance(activity).getUserName());
                        map.put("SN", vehicleListBean.getSn());
                        map.put("VIN", vehicleListBean.getFrameNumber());

                        mvpPresenter.unbindCly2gDevice(map, this);
                    }
                })
                .create();
        mUnbindTipsDialog.show();
    }

    /**
     * 解绑成功
     */
    @Override
    public void unbindCly4gDeviceSuccess() {
        // Posts two events: the vehicle-info update used by the back exits, and an
        // "unboundReFresh" event.
        hideLoading();
        // 解绑成功，通知更新首页
        EventBus.getDefault().post(EvenTag.build("vehicleDefInfoUpdate", null));
        EventBus.getDefault().post(EvenTag.build("unboundReFresh", ""));
        showToast("成功解绑");
        // Result 100 is returned with the launching intent, pairing with the request code used in
        // launch.
        setResult(100, getIntent());
        finish();
    }

    /**
     * 解绑失败
     */
    @Override
    public void unbindCly4gDeviceFail(String msg) {
        // On failure the screen stays open so the user can retry from the top-right action.
        hideLoading();
        showToast(msg);
    }

    @Override
    public void unbindCly2gDeviceSuccess() {
        // Handles a 2G unbind exactly as a 4G one: the same events, toast, result code and finish.
        hideLoading();
        // 解绑成功，通知更新首页
        EventBus.getDefault().post(EvenTag.build("vehicleDefInfoUpdate", null));
        EventBus.getDefault().post(EvenTag.build("unboundReFresh", ""));
        showToast("成功解绑");
        setResult(100, getIntent());
        finish();
    }

    @Override
    public void unbindCly2gDeviceFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    /**
     * This callback and the ones after it have empty bodies on this screen, so any result
     * delivered to them is dropped.
     */
    @Override
    public void getCarInfoAndMessageResult(boolean success, String cause, DeviceInfoData data) {

    }

    @Override
    public void requestCarInfoAndMessage() {

    }

    @Override
    public void getCheckEnvironmentResult(boolean success, String cause, List<CheckEnvironment> data) {

    }

    @Override
    public void requestCheckEnvironment() {

    }

    @Override
    public void getSystemUpdateResult(boolean success, String cause, SystemUpdateBean data) {

    }

    @Override
    public void requestSystemUpdate() {

    }

    @Override
    public void getStatisticLatestResult(boolean success, String cause, RspTravelCycleStatistics data) {

    }

    @Override
    public void requestStatisticLatest() {

    }

    @Override
    public void getRemoveMessageResult(boolean success, String cause, BaseBean data, int type) {

    }

    /**
     * Also empty: a call with any pin code and type does nothing here.
     */
    @Override
    public void requestRemoveMessage(String pinCode, int type) {

    }
}
