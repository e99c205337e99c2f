/*
 * Guides the user through linking the phone to the vehicle terminal over Bluetooth. One of three
 * launch overloads fills the intent extras, and initData reads them back, showing a dialog for a
 * first bind. The start button works only once the confirmation checkbox is ticked, and location
 * must be on and granted before the presenter connects. Outcomes come back through
 * connectCarSuccess, connectCarFailed and connectCarDelay. A delay posts message 0 to the handler,
 * which reconnects after five seconds; both back paths clear that message and end the plugin
 * session.
 */
package com.jallalor.cly4g.activity.connectCar;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.JBTApplication;
import com.jallalor.cly4g.activity.Cly4gFindOBDActivity;
import com.jallalor.cly4g.activity.IdentifyCar.Cly4gIdentifyCarActivity;
import com.jallalor.cly4g.activity.bindCly4g.IsBindCly4gActivity;
import com.jallalor.cly4g.base.Cly4gBaseMVPActivity;
import com.jallalor.cly4g.bean.VehicleInfo4G;
import com.jallalor.cly4g.dialog.QuestionsDialog;
import com.jallalor.cly4g.module.main.routemanager.safecheck.all.checking.Cly4gAllCheckingActivity;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.lib.datatransferplugin.DataTransfer4GPlugin;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;
import com.ruffian.library.widget.RTextView;

public class Cly4gConnectCarActivity extends Cly4gBaseMVPActivity<Cly4gConnectCarPresenter> implements ICly4gConnectCarView {

    /**
     * These Bundle keys are shared by the launch overloads and initData, so each value written in
     * launch must be read under the same key.
     */
    private static final String SN = "sn";
    private static final String PIN = "pin";
    private static final String FIRST_BIND = "first_bind";
    private static final String VEHICLE_NUMBER = "vehicle_number";
    private static final String CAR_SEQUENCE = "carSequence";
    private static final String VEHICELE_INFO_JSON = "vehicle_info_json";

    public static final int ACTION_CODE_NO_BIND_CLY_FOR_MAIN = 1004;
    /**
     * The value 1005 changes both what initData reads and where a successful connection leads.
     */
    public static final int ACTION_CODE_CHECKING = 1005;
    private static final String CHECK_TYPE = "check_type";

    private CheckBox mCbSureConnectCar;
    private TextView mBtnFindOBD;
    private RTextView mBtnStartConnect;
    private PowerManager.WakeLock mWakeLock;

    /**
     * startConnect builds mVehicleInfoJson for the identify screen. mVehicleInfoJson_checking and
     * mCheckingType come from the intent and are filled only when actionCode is 1005.
     */
    private String mSn, mPin, mVehicleNum, mCarSequence, mVehicleInfoJson, mCheckingType, mVehicleInfoJson_checking;
    private int actionCode;

    private QuestionsDialog mQuestionDlg;
    /**
     * The handler is created on the thread that builds the activity, so the delayed reconnect runs
     * there. It handles only what == 0, the same code that connectCarDelay posts and the back
     * paths remove.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                mvpPresenter.connectBluetooth(mSn, JBTApplication.getAppContext());
            }
        }
    };


    /**
     * First-bind entry. It carries the vehicle number and sequence that the tips dialog's cancel
     * button forwards, and no actionCode, so initData reads 0.
     */
    public static void launch(Activity activity, String sn, String pin, String vehicleNum, String carSequence, boolean isFirstBind) {
        Intent intent = new Intent(activity, Cly4gConnectCarActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(SN, sn);
        bundle.putString(PIN, pin);
        bundle.putString(VEHICLE_NUMBER, vehicleNum);
        bundle.putBoolean(FIRST_BIND, isFirstBind);
        bundle.putString(CAR_SEQUENCE, carSequence);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Passes only serial, pin and actionCode, so the vehicle number and sequence read back as
     * empty strings.
     */
    public static void launch(Activity activity, String sn, String pin,int actionCode) {
        Intent intent = new Intent(activity, Cly4gConnectCarActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(SN, sn);
        bundle.putString(PIN, pin);
        bundle.putInt("actionCode", actionCode);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    //车辆检测界面
    public static void launch(Activity activity, String sn, String pin,String checkType,String vehicleInfoJson, int actionCode) {
        // With actionCode 1005, the check type and vehicle JSON given here are what
        // connectCarSuccess forwards to the checking screen.
        Intent intent = new Intent(activity, Cly4gConnectCarActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(SN, sn);
        bundle.putString(PIN, pin);
        bundle.putInt("actionCode", actionCode);
        bundle.putString(CHECK_TYPE, checkType);
        bundle.putString(VEHICELE_INFO_JSON, vehicleInfoJson);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected Cly4gConnectCarPresenter createPresenter() {
        return new Cly4gConnectCarPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSystemService may return null, leaving mWakeLock null; every later use checks for
        // that.
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        if (pm != null) {
            mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WakeLock");
        }
        setContentView(R.layout.activity_cly4g_connect_car);
        initUI();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWakeLock != null) {
            // The timeout lets the lock lapse on its own even if it is not released, while onPause
            // releases it earlier.
            mWakeLock.acquire(15 * 60 * 1000L /*15 minutes*/);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // the lock may already have timed out
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
    }

    @Override
    protected void initUI() {
        setLeftBackListener(this);
        setTitle("连接车辆");
        mCbSureConnectCar = findViewById(R.id.cb_connetc_car);
        mBtnFindOBD = findViewById(R.id.tv_connot_find_obd);
        mBtnStartConnect = findViewById(R.id.btnStartConnect);
        mBtnFindOBD.setOnClickListener(this);
        mBtnStartConnect.setOnClickListener(this);

        // The start button follows the checkbox, so the user must confirm before connecting.
        // Enabled and clickable are toggled together.
        mCbSureConnectCar.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mBtnStartConnect.setEnabled(isChecked);
            mBtnStartConnect.setClickable(isChecked);
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                // Removing the pending message first stops a scheduled reconnect from firing after
                // the plugin session has finished and the activity is closing.
                handler.removeMessages(0);
                DataTransfer4GPlugin.getInstance().finish();
                finish();
                break;
            case R.id.btnStartConnect:
                getAccessLocation();
                break;
            case R.id.tv_connot_find_obd:
                Intent intent = new Intent(Cly4gConnectCarActivity.this,
                        Cly4gFindOBDActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        if (getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            mSn = extras.getString(SN);
            mPin = extras.getString(PIN);
            mVehicleNum = extras.getString(VEHICLE_NUMBER, "");
            mCarSequence = extras.getString(CAR_SEQUENCE, "");
            // Read with a default of 0, so launches that never set actionCode take the
            // non-checking path.
            actionCode =getIntent().getIntExtra("actionCode",0);
            if (actionCode == ACTION_CODE_CHECKING){
                mVehicleInfoJson_checking =extras.getString(VEHICELE_INFO_JSON,"");
                mCheckingType =extras.getString(CHECK_TYPE,"");
            }
            // Only the first-bind launch sets this flag; without it no dialog appears.
            if (extras.getBoolean(FIRST_BIND, false)) {
                showTipsDialog();
            }
        }
    }

    private void getAccessLocation() {
        String[] allPermission = {
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"
        };
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked. When it is off, the permission request is skipped and
        // the settings prompt is shown instead.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            JBTPermissionUtils.checkPermission(this, allPermission, new PermissionListener() {
                @Override
                public void onSucceed(int requestCode, @NonNull String[] permissions) {
                    startConnect();
                }

                @Override
                public void onFailed(int requestCode, @NonNull String[] permissions) {
                    showToast("定位权限授权失败，部分功能可能无法使用");
                }
            });
        } else {
            showLocationTips();
        }
    }

    private void startConnect() {
        VehicleInfo4G vehicleInfo = new VehicleInfo4G();
        showLoading("开始连接车辆");
        // A freshly constructed VehicleInfo4G is serialized before connecting, and this JSON is
        // what the identify screen receives on success.
        mVehicleInfoJson = GsonUtils.toJsonStr(vehicleInfo);
        mvpPresenter.connectBluetooth(mSn, JBTApplication.getAppContext());
    }

    private void showLocationTips() {
        new QuestionsDialog.Builder(this)
                .setTitle("提示")
                .semMessageOne("检测到未开启GPS定位服务,为保证功能正常运行，请开启。")
                .setCancelButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setSureButton("开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, 200);
                dialog.dismiss();
            }
        }).create().show();
    }

    private void showTipsDialog() {
        mQuestionDlg = new QuestionsDialog.Builder(this)
                .setTitle("提示")
                .semMessageOne("设备已绑定成功")
                .setMessageTwo("请根据提示连接车辆进行车辆系统识别")
                .setCancelButton("稍后连接", (dialog, which) -> {
                    // Choosing to connect later opens the bind-status screen with the stored
                    // values, sets result 100 for the caller and closes this screen. Confirming
                    // only dismisses the dialog.
                    mQuestionDlg.dismiss();
                    IsBindCly4gActivity.launch(this, mSn, mPin, mVehicleNum, mCarSequence);
                    setResult(100, getIntent());
                    finish();
                }).setSureButton("确定", (dialog, which) -> mQuestionDlg.dismiss()).create();
        mQuestionDlg.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog exists only after a first bind, hence the null check. Dismissing it here
        // avoids leaking its window.
        if (mQuestionDlg != null) {
            mQuestionDlg.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Mirrors the title-bar back path: the pending reconnect is removed and the plugin session
        // is ended.
        handler.removeMessages(0);
        DataTransfer4GPlugin.getInstance().finish();
    }

    @Override
    public void connectCarDelay() {
        // Schedules message 0, which calls connectBluetooth again after 5000 ms. Calling this
        // again before it fires queues another message.
        handler.sendEmptyMessageDelayed(0, 5000);
    }

    @Override
    public void connectCarSuccess() {
        hideLoading();
        // For example, when launched with actionCode 1005, a connection goes straight to the
        // checking screen with the intent's check type and JSON. Any other code shows a toast and
        // opens system identification with the JSON from startConnect.
        if(actionCode ==ACTION_CODE_CHECKING){
            Cly4gAllCheckingActivity.launch(this,mSn,mCheckingType,mVehicleInfoJson_checking,actionCode);
        }else {
            showToast("成功连接车辆，开始识别系统");
            Cly4gIdentifyCarActivity.launch(this, mSn, mVehicleInfoJson);
        }
    }


    @Override
    public void connectCarFailed(String msg) {
        // Loading is hidden on every failure, including the not-ready case, where the delayed
        // retry then runs without a loading indicator.
        hideLoading();
        Log.e("4G车里眼", "连接蓝牙失败" + msg);
        showToast(msg);
    }
}
