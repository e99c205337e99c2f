/*
 * Shows the SN and PIN of a bound device and offers three actions: going back, unbinding, and
 * moving on to connect the car. Extras written by launch fill mSn, mPin, mVehicleNum and
 * mCarSequence in initData. Unbinding asks for confirmation, then sends carSequence and the PIN
 * through Cly4gUnbindDevicePresenter, whose answer arrives in unbindDeviceSuccess or
 * unbindDeviceFail. The next step requires GPS to be on and location permission granted before
 * Cly4gConnectCarActivity starts. Leaving by back or after a successful unbind returns result code
 * 100 with the original intent.
 */
package com.jallalor.cly4g.activity.bindCly4g;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly4g.activity.connectCar.Cly4gConnectCarActivity;
import com.jallalor.cly4g.base.Cly4gBaseMVPActivity;
import com.jallalor.cly4g.dialog.QuestionsDialog;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.mds.sdk.common.utils.ClickState;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;

import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 描    述：车里眼、绑定成功界面
 */
public class IsBindCly4gActivity extends Cly4gBaseMVPActivity<Cly4gUnbindDevicePresenter> implements  IIsBindCly4gDeviceView {
    private TextView mTvDeviceSn;
    private TextView mTvDecicePin;
    private TextView mTvTopRight;
    /**
     * Kept as a field because the dialog's own button lambdas dismiss it through this reference.
     */
    private QuestionsDialog mUnbindTipsDialog;
    private String mSn;
    private String mPin;
    private String mVehicleNum;


    /**
     * Extra keys shared by launch and initData; both sides must use the same strings or the values
     * read back as null.
     */
    private static final String SN = "sn";
    private static final String PIN = "pin";
    private static final String VEHICLE_NUMBER = "vehicleNumber";
    private static final String CAR_SEQUENCE = "carSequence";
    private String mCarSequence;

    /**
     * Starts this screen with request code 100 and passes all four values as string extras; any of
     * them may be null.
     */
    public static void launch(Activity activity,String sn,String pin,String vehicleNumber,String carSequence){
        Intent intent = new Intent(activity, IsBindCly4gActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(SN, sn);
        bundle.putString(PIN, pin);
        bundle.putString(VEHICLE_NUMBER, vehicleNumber);
        bundle.putString(CAR_SEQUENCE, carSequence);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    protected Cly4gUnbindDevicePresenter createPresenter() {
        return new Cly4gUnbindDevicePresenter(this,lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cly4g_is_bind);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        mTvDeviceSn = (TextView) findViewById(R.id.tv_device_sn);
        mTvDecicePin = (TextView) findViewById(R.id.tv_decice_pin);
        mTvTopRight = (TextView) findViewById(R.id.tv_top_right);

        findViewById(R.id.tvBackToMain).setOnClickListener(this);
        mTvTopRight.setOnClickListener(this);

        mTvTopRight.setText("解绑");
        mTvTopRight.setVisibility(View.VISIBLE);
        findViewById(R.id.btnNext).setOnClickListener(this);

        setLeftBackListener(this);
        setTitle("绑定车里眼4G");
    }

    @Override
    protected void initData() {
        if(getIntent().getExtras() != null){
            Bundle bundle = getIntent().getExtras();
            // SN and PIN fall back to empty strings so the labels never read "null". The vehicle
            // number and car sequence are kept as given, possibly null, and later passed on
            // unchanged.
            mSn = TextUtils.isEmpty(bundle.getString(SN)) ? "" : bundle.getString(SN);
            mPin = !TextUtils.isEmpty(bundle.getString(PIN)) ? bundle.getString(PIN) : "";
            mVehicleNum = getIntent().getExtras().getString(VEHICLE_NUMBER);
            mCarSequence = getIntent().getExtras().getString(CAR_SEQUENCE);
            mTvDeviceSn.setText(String.format("设备SN码：%s", mSn));
            mTvDecicePin.setText(String.format("设备PIN码：%s", mPin));
        }
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        boolean isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    public void onClick(View v) {
        // Only a click for which ClickState.clickState(v, 1000) returns 1 is handled; any other
        // result ignores it.
        if(ClickState.clickState(v, 1000) != 1){
            return;
        }
        switch (v.getId()){
            // Both back controls share one path: result 100 with the original intent, then finish.
            case R.id.layout_left:
                case R.id.tvBackToMain:
                setResult(100, getIntent());
                finish();
                break;
            case R.id.tv_top_right:
                showUnbindTips();
                break;

            case R.id.btnNext://下一步，根据定位权限来判断
                getAccessLocation();
                break;
            default:
                break;
        }
    }

    /**
     * 获取定位权限
     * */
    private void getAccessLocation() {
        final String permissions[] = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        // GPS is checked before permissions, so with GPS off the user sees the settings prompt and
        // no permission request is made.
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if(isGPSOpen){//如果 gps 启用
            JBTPermissionUtils.checkPermission(this, permissions, new PermissionListener() {
                @Override
                public void onSucceed(int requestCode, String[] grantPermissions) {
                    // The connect screen receives the same SN, PIN, vehicle number and car
                    // sequence this screen was launched with.
                    Cly4gConnectCarActivity.launch(IsBindCly4gActivity.this, mSn, mPin, mVehicleNum,mCarSequence,false);

                }

                @Override
                public void onFailed(int requestCode, String[] deniedPermissions) {
                    // On denial the user stays here and only sees a toast; tapping next again
                    // repeats the check.
                    showToast("定位权限授权失败，部分功能可能无法使用");
                }
            });
        }else{
            showLocationTips();
        }
    }

    /**
     * GPS定位服务未开启时提示
     * */
    private void showLocationTips() {
        new QuestionsDialog.Builder(this)
                .setTitle("提示")
                .semMessageOne("检测到未开启GPS定位服务,为保证功能正常运行，请开启。")
                .setCancelButton("否",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setSureButton("开启",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {

                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // Opens the system location settings with request code 200; after
                        // returning, the next button repeats the GPS check.
                        startActivityForResult(intent, 200);
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * 显示解绑提示
     * */
    private void showUnbindTips() {
        // create() returns before any button can be tapped, so the field is already set when the
        // lambdas use it.
        mUnbindTipsDialog = new QuestionsDialog.Builder(this)
                .setTitle("提示")
                .setMessageTwo("是否解绑设备？")
                .setCancelButton("否",(dialogInterface, i) ->{
                    mUnbindTipsDialog.dismiss();
                } )
                .setSureButton("是的",(dialogInterface, i)->{
                    mUnbindTipsDialog.dismiss();
                    showLoading("正在解绑设备...");
                    // The request sends method binding.remove, the car sequence, and the PIN as
                    // checkCode; a null sequence from the extras is sent as null.
                    WeakHashMap<String, Object> map = new WeakHashMap<>();
                    map.put("method", "binding.remove");
                    map.put("carSequence", mCarSequence);
                    map.put("checkCode", mPin);
                    // The activity serves as the LifecycleOwner, so a reply that arrives after the
                    // screen is destroyed is not delivered.
                    mvpPresenter.unbindDevice(map,this);
                } )
                .create();
        mUnbindTipsDialog.show();
    }

    @Override
    public void unbindDeviceSuccess() {
        hideLoading();
        // Posts two EvenTag events, the first with null data and the second with an empty string,
        // then returns result 100 to the caller and closes.
        EventBus.getDefault().post(EvenTag.build("vehicleDefInfoUpdate",null));
        EventBus.getDefault().post(EvenTag.build("unboundReFresh",""));
        showToast("成功解绑");
        setResult(100, getIntent());
        finish();
    }

    @Override
    public void unbindDeviceFail(String error) {
        // The loading indicator is cleared on both outcomes; on failure the screen stays open so
        // the user can try again.
        hideLoading();
        showToast(error);
    }


}
