/*
 * Collects a device SN by typing, barcode scan or choosing a nearby Bluetooth device name, then
 * asks the server whether that SN can be bound. Discovery starts in initData through the
 * BluetoothConnect singleton. A Timer posts message 1001 every second to a main-thread Handler,
 * which copies device names that pass the filter into mBuleList and refreshes the list, and
 * tapping a row fills the SN field. Either bind button calls checkParameter and then
 * requestCheckSnBind with a bind type. CheckSnBindPresenter reports back through
 * getCheckSnBindResult, which opens the vehicle list for type 0 or the connect-car screen for type
 * 1. onDestroy cancels the timer so no further ticks are posted.
 */
package com.jallalor.cly4g.activity;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.FragmentCommonActivity;
import com.jallalor.bid.activity.mine.vehicle.view.VehicleBindListActivity;
import com.jallalor.bid.fragment.ShopsFragment;
import com.jallalor.bid.network.NetWorkWhetherConnect;
import com.jallalor.cly4g.activity.common.prenster.CheckSnBindPresenter;
import com.jallalor.cly4g.activity.common.view.CheckSnBindView;
import com.jallalor.cly4g.activity.connectCar.Cly4gConnectCarActivity;
import com.jallalor.cly4g.base.Cly4gBaseMVPActivity;
import com.jallalor.core.base.presenter.BasePresenter;
import com.jallalor.lib.datatransferplugin.vcidevice.utils.PinUtil;
import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.common.utils.ClickState;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.WeakHashMap;

public class BindCly4gOr2gActivity extends Cly4gBaseMVPActivity implements View.OnClickListener, AdapterView.OnItemClickListener, CheckSnBindView {
    private EditText editDeviceSn;
    private ImageView mImageScanSn;
    private RTextView mTvBindVehicle;
    private RTextView mBtnBindDevice;
    private Boolean is4GCly = true;
    /**
     * Possible values of the "actionCode" extra; only ACTION_CODE_NO_BIND_CLY_FOR_MAIN changes
     * this screen, by showing the bind-vehicle button.
     */
    public static final int ACTION_CODE_NO_CAR = 1003;
    public static final int ACTION_CODE_HAVE_CAR = 1002;
    public static final int ACTION_CODE_NO_BIND_CLY_FOR_MAIN = 1004;
    public static final int CAMERA_REQ_CODE = 111;
    public static final int DECODE = 1;
    /**
     * Read once in initData (0 when absent) and passed on to Cly4gConnectCarActivity on a
     * successful type-1 check.
     */
    private int actionCode;
    public LinearLayout leftBack;
    private TextView tvTitle;
    /**
     * Handles the bind check; it is created in initUI because createPresenter returns null.
     */
    private CheckSnBindPresenter checkSnBindPresenter;
    private RTextView mBuletoothSearch;
    private BluetoothConnect mBluetoothConnect;
    private ListView mBuleToothListView;
    private TimerTask timerTask;
    private ArrayAdapter mBuleAdapter;
    private LayoutInflater mInflater;
    /**
     * Drives the one-second polling of discovered devices; it is created in initBuleTooth and
     * cancelled in onDestroy.
     */
    private Timer bultToochTimer;
    private TextView mBtnBuyCly;
    private ImageView mIvTip;
    private ImageView image_drop;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_4g_2g_device);
        mInflater = LayoutInflater.from(this);
        initUI();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops future ticks, so the handler gets no new polling messages after the
        // screen is destroyed.
        if (bultToochTimer != null) {
            bultToochTimer.cancel();
            bultToochTimer = null;
        }
        timerTask = null;
        super.onDestroy();
    }

    @Override
    protected void initUI() {
        mBtnBindDevice = (RTextView) findViewById(R.id.btnBindDevice);
        mTvBindVehicle = (RTextView) findViewById(R.id.tvBindVehicle);
        tvTitle = findViewById(R.id.tv_top_title);
        tvTitle.setText(getString(R.string.cbb_cly_bind_title));
        editDeviceSn = (EditText) findViewById(R.id.edit_input_sn);
        mImageScanSn = (ImageView) findViewById(R.id.image_scan_sn);
        mBuleToothListView = findViewById(R.id.buletooth_listview);
        mBtnBuyCly = findViewById(R.id.btnBuyCly);
        mIvTip = findViewById(R.id.ivTip);
        leftBack = findViewById(R.id.layout_left);
        mBuletoothSearch = findViewById(R.id.buletooth_search);

        // Must exist before any bind button click, since requestCheckSnBind calls it directly.
        checkSnBindPresenter = new CheckSnBindPresenter(this, lifecycleSubject);

        Glide.with(this).load(R.drawable.banner_for_cly).into(mIvTip);

        setListener();
    }

    @Override
    protected void initData() {
        // A missing extra gives 0, which matches no constant, so the bind-vehicle button stays
        // hidden.
        actionCode = getIntent().getIntExtra("actionCode", 0);
        if (actionCode == ACTION_CODE_NO_BIND_CLY_FOR_MAIN) {
            mTvBindVehicle.setVisibility(View.VISIBLE);
        } else {
            mTvBindVehicle.setVisibility(View.GONE);
        }
        // Discovery starts as soon as the screen opens, not only when the search button is tapped.
        initBuleTooth();
    }

    @Override
    protected void setListener() {
        mTvBindVehicle.setOnClickListener(this);
        mBtnBindDevice.setOnClickListener(this);
        mImageScanSn.setOnClickListener(this);
        mBtnBuyCly.setOnClickListener(this);
        leftBack.setOnClickListener(this);
        mBuletoothSearch.setOnClickListener(this);
    }

    /**
     * Backing list of the adapter: the handler only adds names, each at most once, and nothing
     * removes them.
     */
    private ArrayList<String> mBuleList = new ArrayList<>();

    /**
     * 初始化蓝牙设备
     */
    private void initBuleTooth() {
        try {
            // If startDiscovery or the timer setup throws, the error is only logged; the adapter
            // below is still attached, so the list simply stays empty.
            mBluetoothConnect = BluetoothConnect.getInstance().setAppContext(this).startDiscovery();
            bultToochTimer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // The task runs on the Timer thread, so it only posts a message; the list and
                    // adapter are then updated on the main thread in handleMessage.
                    Message message = new Message();
                    message.what = 1001;
                    handler.sendMessage(message);
                }
            };
            // The first tick runs at once, then one every 1000 ms until onDestroy cancels the
            // timer.
            bultToochTimer.schedule(timerTask, 0, 1000);// 0表示任务执行后立刻调用；1000表示每隔1000ms调用一次
        } catch (Exception e) {
            Log.e("4G车里眼", "蓝牙失败" + e.toString());
        }
        // The adapter holds mBuleList itself, so names the handler adds show up after
        // notifyDataSetChanged.
        mBuleAdapter = new ArrayAdapter(this, R.layout.itme_buletooth_list, com.jallalor.ui.R.id.textview, mBuleList);
        mBuleToothListView.setAdapter(mBuleAdapter);
        mBuleToothListView.setOnItemClickListener(this);
        mBuleAdapter.notifyDataSetChanged();
    }

    /**
     * Built without a Looper argument during field setup, so it handles messages on the thread
     * that creates the activity.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    try {
                        // getFoundDevices is read again on every tick, so devices found after a
                        // later search tap are picked up too.
                        List<BluetoothDevice> tempBulList = mBluetoothConnect.getFoundDevices();
                        for (int i = 0; i < tempBulList.size(); i++) {
                            // Appending "" turns a null device name into the string "null", which
                            // is 4 characters long and fails both checks below.
                            String tempName = tempBulList.get(i).getName() + "";
                            if (!mBuleList.contains(tempName)) {
                                // Keeps 12-character names that start with "502203", or any
                                // 16-character name. Example: "502203000001" is added, a
                                // 12-character name with another prefix is skipped, and "null" is
                                // skipped.
                                if (tempName.length() == 12 && tempName.startsWith("502203")) {
                                    mBuleList.add(tempName);
                                } else if (tempName.length() == 16) {
                                    mBuleList.add(tempName);
                                }
                            }
                            // Refreshes the list once for each found device, whether or not a name
                            // was added.
                            mBuleAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        Log.e("TAG", "获取蓝牙列表:" + e.toString());
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };



    @Override
    public void onClick(View v) {
        // Every click, the back button included, must pass ClickState.clickState with a 1000 ms
        // window; any other return value ignores it.
        if (ClickState.clickState(v, 1000) != 1) {
            return;
        }
        switch (v.getId()) {
            case R.id.layout_left:
                finish();
                break;
            case R.id.image_scan_sn:
                requestPermission(CAMERA_REQ_CODE, DECODE);
                break;
            case R.id.btnBindDevice:
                // checkParameter returns true when the SN field is empty, and this branch then
                // stops after its toast.
                if (checkParameter()) {
                    return;
                }
                // Type 1 routes a passing check to Cly4gConnectCarActivity; the bind-vehicle
                // button below uses type 0 for the vehicle list.
                requestCheckSnBind(1);
                break;
            case R.id.tvBindVehicle:
                if (checkParameter()) {
                    return;
                }
                requestCheckSnBind(0);
                break;
            case R.id.btnBuyCly:
                // The shop screen opens only when a network is available; otherwise a no-network
                // toast is shown.
                if (NetWorkWhetherConnect.isNetworkAvailable(activity)) {
                    ShopsFragment fragment = new ShopsFragment();
                    Bundle bundle = new Bundle();
                    // The fragment receives "devicebuy" = 0 through onGetBundle before
                    // FragmentCommonActivity shows it.
                    bundle.putInt("devicebuy", 0);
                    fragment.onGetBundle(bundle);
                    FragmentCommonActivity.launch(activity, fragment, false);
                } else {
                    Toast.makeText(activity, getResources().getString(com.jallalor.ui.R.string.no_network), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.buletooth_search:
                if (mBluetoothConnect != null) {
                    // Restarts discovery on the existing instance while the timer keeps polling;
                    // if setup failed, mBluetoothConnect is null and only the log line runs.
                    mBluetoothConnect.startDiscovery();
                }
                Log.e("4G车里眼", "蓝牙开始分析");
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The position matches mBuleList because the adapter is backed by that list; errors
            // are logged and the field is left unchanged.
            String temp = mBuleList.get(position);
            editDeviceSn.setText(temp);
        } catch (Exception e) {
            Log.e("TAG", "点击出错: " + e.toString());
        }

    }

    /**
     * 校验输入的值
     *
     * @return true if the sn is empty
     */
    private boolean checkParameter() {
        // Only emptiness is checked, so a value made only of spaces passes.
        if (TextUtils.isEmpty(editDeviceSn.getText().toString())) {
            showToast("请输入设备sn号");
            return true;
        }
        return false;
    }


    @Override
    public void onBackPressed() {
        // Back closes the screen directly, like the layout_left button.
        finish();
    }

    private void requestPermission(int requestCode, int mode) {
        ActivityCompat.requestPermissions(
                BindCly4gOr2gActivity.this,
                new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                },
                requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Needs both camera and storage granted and the CAMERA_REQ_CODE request before the scanner
        // starts; any other case returns with no message.
        if (permissions == null || grantResults == null) {
            return;
        }
        if (grantResults.length < 2 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (requestCode != CAMERA_REQ_CODE) {
            return;
        }
        // The scan result comes back to onActivityResult under REQUEST_CODE_SCAN_ONE.
        ScanUtil.startScan(this, REQUEST_CODE_SCAN_ONE, new HmsScanAnalyzerOptions.Creator()
                .create());
    }

    /**
     * Define the request code for barcode scanning.
     */
    private static final int REQUEST_CODE_SCAN_ONE = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or a result without data leaves the SN field unchanged.
        if ((resultCode != RESULT_OK) || data == null) {
            return;
        }

        if (requestCode == REQUEST_CODE_SCAN_ONE) {
            HmsScan obj = (HmsScan) data.getParcelableExtra("SCAN_RESULT");
            if (obj != null) {
                Toast.makeText(this, obj.originalValue, Toast.LENGTH_SHORT).show();
                // Puts the decoded text into the SN field and moves the cursor to its end.
                editDeviceSn.setText(obj.originalValue);
                editDeviceSn.setSelection(editDeviceSn.getText().toString().length());
            }
            return;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no base presenter; its server check goes through checkSnBindPresenter.
        return null;
    }


    /**
     * 检测设备是否可以进行绑定
     * deviceId：设备sn号
     * bindType：0：绑定我的车辆，1：绑定车辆
     *
     * @param bindType
     */
    @Override
    public void requestCheckSnBind(int bindType) {
        // The loading dialog is hidden again in getCheckSnBindResult.
        showLoading("");
        WeakHashMap<String, Object> params = new WeakHashMap<>(2);
        params.put("method", "binding.check");
        params.put("deviceId", editDeviceSn.getText().toString());
        // The server receives the SN with its PinUtil.parsePin check code, the same pair the
        // connect screen later gets.
        params.put("checkCode", PinUtil.parsePin(editDeviceSn.getText().toString()));
        // bindType is handed through the presenter so that getCheckSnBindResult knows which screen
        // to open.
        checkSnBindPresenter.checkSnBind(params, this, bindType);
    }

    @Override
    public void getCheckSnBindResult(boolean isSuccess, String text, int bindType) {
        hideLoading();
        if (isSuccess) {
            if (bindType == 0) {
                //绑定我的车辆
                String inputText = editDeviceSn.getText().toString();
                // Opens VehicleBindListActivity with the fixed value 13 and the entered SN.
                VehicleBindListActivity.launch(activity, 13, inputText);
            } else if (bindType == 1) {
                String inputText = editDeviceSn.getText().toString();
                // Passes the SN, its derived pin and the actionCode this screen was launched with.
                Cly4gConnectCarActivity.launch(activity, inputText, PinUtil.parsePin(inputText), actionCode);
            }
        } else {
            // On failure the text returned by the check is shown as a toast and the screen stays
            // open.
            showToast(text);
        }
    }
}
