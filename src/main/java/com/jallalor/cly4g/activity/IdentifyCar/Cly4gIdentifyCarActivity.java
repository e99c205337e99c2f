/*
 * Drives the vehicle-identification waiting screen. It reads a device serial and a vehicle-info
 * JSON from the launch extras and asks the presenter to start identification after a short delay.
 * It then shows the presenter's callbacks as a progress bar, an option-selection dialog, a result
 * screen or a retry prompt. One handler serves the lifecycle methods: it loops a three-image
 * scanning animation while the screen is resumed, and it carries delayed Bluetooth reconnect
 * requests. Choosing retry in a failure prompt reconnects Bluetooth, and a successful connection
 * restarts identification with the stored JSON.
 */
package com.jallalor.cly4g.activity.IdentifyCar;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.cly.base.JBTApplication;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.cly4g.base.Cly4gBaseMVPActivity;
import com.jallalor.cly4g.bean.OptionsBean;
import com.jallalor.cly4g.bean.Tcp603Data;
import com.jallalor.cly4g.bean.Tcp604Data;
import com.jallalor.cly4g.bean.TcpRspMatchVehicle;
import com.jallalor.cly4g.bean.TcpRspOptionSelectorBean;
import com.jallalor.cly4g.bean.VehicleInfo4G;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.lib.datatransferplugin.DataTransfer4GPlugin;
import com.jallalor.mds.sdk.base.BaseHandler;
import com.liys.view.LineProView;

import java.util.List;

/**
 * 描述 车辆智能识别（中间过渡页面）
 */

public class Cly4gIdentifyCarActivity extends Cly4gBaseMVPActivity<Cly4gIdentifyCarPresenter> implements ICly4gIdentifyCarView {

    /**
     * Current maximum of the progress bar. It starts at 0 and each progress update overwrites it,
     * either with the denominator of the "x/y" percent text or with 1 when no percent is sent.
     */
    private int SCAN_PROGRESS_MAX = 0;
    private ImageView mImageIdentifyCar;
    private ImageView mImageIdentify1;
    private ImageView mImageIdentify2;
    private ImageView mImageIdentify3;
    private TextView mScanProgressTv;
    private LineProView mScanProgressLp;
    private TextView mScanPercentTv;
    protected BluetoothAdapter bluetoothAdapter;
    protected BluetoothManager bluetoothManager;
    /**
     * Bundle keys written by launch and read back by initData; both sides must use the same keys
     * for the serial and JSON to arrive.
     */
    private static final String SN = "sn";
    private static final String VEHICLE_INFO_JSON = "vehicle_info_json";
    public static final int REQUEST_CAR_TYPE = 309;
    public static final int SCAN_CAR = 310;
    // 动画每帧之间间隔时间
    private static final int ANIMA_DURING_TIME = 300;
    private static final int PROGRESS_DURING_TIME = 1000;
    /**
     * Created in onCreate only when the power service is available, acquired in onResume and
     * released in onPause if it is still held, so every use checks for null first.
     */
    private PowerManager.WakeLock mWakeLock;
    /**
     * The JSON sent to start identification. identifyMenu replaces it with a version that carries
     * the user's selected type and value, so a later reconnect followed by connectCarSuccess sends
     * the updated JSON.
     */
    private String mVehicleInfoJson;
    /**
     * Message codes that CarHandler dispatches on.
     */
    private static final int MSG_SCAN_ANIMA = 0;
    private static final int MSG_SCAN_PROGRESS = 1;
    private static final int MSG_CONNECT_BLUETOOTH_DELAY = 2;
    private final Handler mHandler = new CarHandler(this);

    /**
     * Routes delayed messages back to the activity: an animation tick advances one frame, and the
     * reconnect message asks the presenter to reconnect Bluetooth to the stored serial using the
     * application context.
     */
    private static class CarHandler extends BaseHandler<Cly4gIdentifyCarActivity> {
        private final Cly4gIdentifyCarActivity mRef;

        public CarHandler(Cly4gIdentifyCarActivity reference) {
            super(reference);
            mRef = getRef();
        }
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SCAN_ANIMA:// 切换扫描动画的下一帧
                    mRef.nextAnimaFrame();
                    break;
                case MSG_CONNECT_BLUETOOTH_DELAY:
                    mRef.mvpPresenter.connectBluetooth(mRef.mSn, JBTApplication.getAppContext());
                    break;
            }
        }
    }
    private int mCurrentProgress = 0;
    private String mSn;

    /**
     * Starts the screen with the serial and the vehicle JSON; identification only starts later if
     * both are non-empty.
     */
    public static void launch(Activity activity, String sn,String saveModelJson) {
        Intent intent = new Intent(activity, Cly4gIdentifyCarActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(SN,sn);
        bundle.putString(VEHICLE_INFO_JSON,saveModelJson);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
    /**
     * Steps a four-state cycle: each tick reveals images 1, 2 and 3 cumulatively, and once all
     * three are visible it hides them all. Example: none → 1 → 1,2 → 1,2,3 → none, one step every
     * 300 ms.
     */
    private void nextAnimaFrame() {
        if (mImageIdentify1.getVisibility() == View.INVISIBLE) {
            mImageIdentify1.setVisibility(View.VISIBLE);
        } else if (mImageIdentify2.getVisibility() == View.INVISIBLE) {
            mImageIdentify1.setVisibility(View.VISIBLE);
            mImageIdentify2.setVisibility(View.VISIBLE);
        } else if (mImageIdentify3.getVisibility() == View.INVISIBLE) {
            mImageIdentify1.setVisibility(View.VISIBLE);
            mImageIdentify2.setVisibility(View.VISIBLE);
            mImageIdentify3.setVisibility(View.VISIBLE);
        } else {
            mImageIdentify1.setVisibility(View.INVISIBLE);
            mImageIdentify2.setVisibility(View.INVISIBLE);
            mImageIdentify3.setVisibility(View.INVISIBLE);
        }
        // Reschedules itself, so the loop runs until MSG_SCAN_ANIMA is removed in onPause or onDestroy.
        mHandler.sendEmptyMessageDelayed(MSG_SCAN_ANIMA,ANIMA_DURING_TIME);
    }


    @Override
    protected Cly4gIdentifyCarPresenter createPresenter() {
        return new Cly4gIdentifyCarPresenter(this,lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PowerManager powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            // The lock is only created here; it is acquired in onResume so it covers just the time
            // the screen is in the foreground.
            mWakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WakeLock");
        }
        setContentView(R.layout.activity_cly4g_identify_car);
        // initUI must follow setContentView because it looks up the views, and it runs before
        // initData so the progress views exist when callbacks arrive.
        initUI();
        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mWakeLock != null) {
            //保持屏幕常亮，15分钟后自动释放
            mWakeLock.acquire(15 * 60 * 1000L);
        }
        // Restarts the animation loop; onPause removes the pending tick, so each resume continues
        // from whichever frame is showing.
        mHandler.sendEmptyMessageDelayed(MSG_SCAN_ANIMA,ANIMA_DURING_TIME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        // Stops the animation loop while the screen is not in the foreground.
        mHandler.removeMessages(MSG_SCAN_ANIMA);
    }

    @Override
    protected void initUI() {
        setLeftBackListener(this);
        setTitle("识别车辆系统");
        mImageIdentifyCar = (ImageView) findViewById(R.id.image_identify_car);
        mImageIdentify1 = (ImageView) findViewById(R.id.image_identify_1);
        mImageIdentify2 = (ImageView) findViewById(R.id.image_identify_2);
        mImageIdentify3 = (ImageView) findViewById(R.id.image_identify_3);
        mScanProgressTv = (TextView) findViewById(R.id.scan_progress_tv);
        mScanProgressLp = (LineProView) findViewById(R.id.scan_progress_lp);
        mScanPercentTv = (TextView) findViewById(R.id.scan_percent_tv);
        // Still 0 at this point; scanProgress sets the real maximum with every update.
        mScanProgressLp.setMaxProgress(SCAN_PROGRESS_MAX);
    }




    @Override
    public void onClick(View v) {
        // Only the title bar's back area is handled. It cancels any pending delayed reconnect so
        // the handler cannot reconnect after the user has left.
        if (v.getId() == R.id.layout_left) {
            mHandler.removeMessages(MSG_CONNECT_BLUETOOTH_DELAY);
            //结束数据传输
            DataTransfer4GPlugin.getInstance().finish();
            finish();
        }
    }

    @Override
    protected void initData() {
        // 加载识别车辆系统
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            mSn = bundle.getString(SN);
            mVehicleInfoJson = bundle.getString(VEHICLE_INFO_JSON);
            // Defers the start by 200 ms. If the serial or the JSON is empty, no request is ever
            // sent and the screen keeps animating without progress.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(mSn) && !TextUtils.isEmpty(mVehicleInfoJson)){
                        mvpPresenter.startIdentifyCar(mVehicleInfoJson);
                    }

                }
            }, 200);

        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cancels a pending 4-second reconnect so it does not fire after leaving.
        mHandler.removeMessages(MSG_CONNECT_BLUETOOTH_DELAY);
        //结束数据传输
        DataTransfer4GPlugin.getInstance().finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears both message kinds so no tick or reconnect runs against a destroyed activity.
        mHandler.removeMessages(MSG_SCAN_ANIMA);
        mHandler.removeMessages(MSG_CONNECT_BLUETOOTH_DELAY);
    }

    @Override
    public void scanProgress(Tcp604Data tcp604Data) {
        String percent;
        String description;
        if (tcp604Data.getPercent() == null){
            mCurrentProgress = 1;
            SCAN_PROGRESS_MAX = 1;
            percent = "1/1";
            description = tcp604Data.getDescription();
            mScanPercentTv.setText( percent );
        } else {
            percent = tcp604Data.getPercent();
            String[] progressArr = percent.split("/");
            mCurrentProgress = Integer.parseInt(progressArr[0]);
            SCAN_PROGRESS_MAX = Integer.parseInt(progressArr[1]);
            description = tcp604Data.getDescription();
            mScanPercentTv.setText( percent );
        }

        mScanProgressLp.setProgress(mCurrentProgress);
        mScanProgressLp.setMaxProgress(SCAN_PROGRESS_MAX);
        mScanProgressTv.setText(description);
    }

    @Override
    public void connectCarSuccess() {
        hideLoading();
        if (!TextUtils.isEmpty(mSn) && !TextUtils.isEmpty(mVehicleInfoJson)){
            mvpPresenter.startIdentifyCar(mVehicleInfoJson);
        } else {
            showToast("车里眼编号或车辆信息为空");
        }

    }

    @Override
    public void connectCarFailed(String msg) {
        //结束数据传输
        DataTransfer4GPlugin.getInstance().finish();
        hideLoading();
        PromptDialog.dismissDialog();
        DialogUtils.showPromptDialog(activity, msg, getString(com.jallalor.ui.R.string.cancel), getString(R.string.check_again), (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.dismiss();
                    finish();
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    showLoading("开始连接车辆");
                    mvpPresenter.connectBluetooth(mSn, JBTApplication.getAppContext());
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void connectCarDelay() {
        mHandler.sendEmptyMessageDelayed(MSG_CONNECT_BLUETOOTH_DELAY,4000);
    }

    @Override
    public void identifySuccess() {
        showToast("成功识别车辆");
        Cly4gIdentifyCarSuccessActivity.launch(this,mSn,1);
        setResult(100);
        finish();
    }

    @Override
    public void identifyFailedCanIn(String code) {
        hideLoading();
        PromptDialog.dismissDialog();
        Cly4gIdentifyCarSuccessActivity.launch(this,mSn,2);
        setResult(100);
        finish();
    }



    private void bluetoothIsOpen() {
        if (Build.VERSION.SDK_INT >= 26) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }else {
            bluetoothAdapter = bluetoothManager.getAdapter();
        }
        if (!bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.enable();
        }else {
            showLoading("开始连接车辆");
        }
    }

    @Override
    public void identifyFailed(String msg) {
        try {
            //结束数据传输
            DataTransfer4GPlugin.getInstance().finish();
            hideLoading();
            PromptDialog.dismissDialog();
            DialogUtils.showPromptDialog(activity, msg, getString(com.jallalor.ui.R.string.cancel), getString(R.string.check_again), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_NEGATIVE:
                            dialog.dismiss();
                            finish();
                            break;
                        // Retry goes through a Bluetooth reconnect; identification restarts only
                        // when connectCarSuccess follows.
                        case DialogInterface.BUTTON_POSITIVE:
                            showLoading("开始连接车辆");
                            mvpPresenter.connectBluetooth(mSn, JBTApplication.getAppContext());
                            dialog.dismiss();
                            break;
                        default:
                            break;
                    }
                }
            });
        }catch (Exception e){

        }

    }

    @Override
    public void identifyMenu(Tcp603Data tcpRspMatchVehicle) {
        if (tcpRspMatchVehicle != null) {
            TcpRspOptionSelectorBean tcpRspOptionSelectorBean = tcpRspMatchVehicle.getOptionSelector();
            List<OptionsBean> beans = tcpRspOptionSelectorBean.getOptions();
            // Parsed once when the dialog opens, so the selection is applied to the JSON as it was
            // at that moment.
            VehicleInfo4G vehicleInfo4G = GsonUtils.fromJson(mVehicleInfoJson, VehicleInfo4G.class);
            if (!tcpRspMatchVehicle.isDone()) {
                PromptDialog.showSelectCarMenu(this, beans,tcpRspOptionSelectorBean.getType(), clickListener, new ICly4gIdentifyVehicleListener(){
                    @Override
                    public void identifyVehickeData(int type ,OptionsBean bean) {
                        mVehicleInfoJson = GsonUtils.toJsonStr(selectType(tcpRspOptionSelectorBean.getType(),vehicleInfo4G,bean));
                        DataTransfer4GPlugin.getInstance().sendCheckEvent(300, mVehicleInfoJson);
                        PromptDialog.dismissDialog();
                    }
                });
            }
        }
    }

    /**
     * Copies scope, engine type, reserve value, engine capacity and series from a match response
     * into the given object, turning nulls into empty strings, and returns that same object.
     */
    private VehicleInfo4G setVehicleInfo(VehicleInfo4G vehicleInfo4G, TcpRspMatchVehicle tcpRspMatchVehicle) {
        vehicleInfo4G.setScope(tcpRspMatchVehicle.getScope() == null ? "" : tcpRspMatchVehicle.getScope());
        vehicleInfo4G.setEngType(tcpRspMatchVehicle.getEngType() == null ? "" : tcpRspMatchVehicle.getEngType());
        vehicleInfo4G.setReserveValue(tcpRspMatchVehicle.getReserveValue() == null ? "" : tcpRspMatchVehicle.getReserveValue());
        vehicleInfo4G.setEngCapacity(tcpRspMatchVehicle.getEngCapacity() == null ? "" : tcpRspMatchVehicle.getEngCapacity());
        vehicleInfo4G.setSeries(tcpRspMatchVehicle.getSeries() != null ? tcpRspMatchVehicle.getSeries() : "");
        return vehicleInfo4G;
    }

    /**
     * Changes the given object in place and returns it, recording which selector type was answered
     * and the value of the chosen option.
     */
    private VehicleInfo4G selectType(int type, VehicleInfo4G vehicleInfo4G, OptionsBean bean) {
        vehicleInfo4G.setSelectType(type);
        vehicleInfo4G.setSelectValue(bean.getValue());
        return vehicleInfo4G;
    }

    /**
     * Passed to the selection dialog. Its exit button ends the data transfer and closes both the
     * dialog and the screen; any other click is ignored.
     */
    private View.OnClickListener clickListener = v -> {
        if (v.getId() == R.id.button_exit) {
            DataTransfer4GPlugin.getInstance().finish();
            PromptDialog.dismissDialog();
            finish();
        }
    };
}
