/*
 * Runs the screen where the user starts a vehicle check for one vehicle and one bound device, both
 * read from the starting Intent. On create it loads any cached grade data from the local database,
 * asks for storage permission, and then asks the presenter for the latest diagnostic resources.
 * getUpgradeSuccess and getUpgradeFail compare that answer with the cache, may offer a download,
 * and end in gotoConnectBluetooth. Bluetooth results arrive as EventBus Message events and are
 * passed on as mHandler messages, which show the connect or failure popups or open
 * ScanProgressActivity. The flags isFinish, isDownload and isBluetoothConnect are shared by these
 * callbacks and decide which dialogs may appear.
 */
package com.jallalor.cbb.activity.startScan;

import android.Manifest;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.CustomProgress;
import com.jallalor.cbb.activity.CbbFindObdActivity;
import com.jallalor.cbb.activity.scanProgress.ScanProgressActivity;
import com.jallalor.cbb.base.CbbBaseMVPActivity;
import com.jallalor.cbb.db.CbbGradeDbUtils;
import com.jallalor.cbb.db.CbbScanTimeDbUtils;
import com.jallalor.cbb.dialog.ConnectBlueFailPopWindow;
import com.jallalor.cbb.dialog.ConnectBluePopWindow;
import com.jallalor.cbb.dialog.DiagnosticDownLoadDialog;
import com.jallalor.cbb.dialog.DiagnosticNeedUpdateDialog;
import com.jallalor.cbb.dialog.NotFindDeviceDialog;
import com.jallalor.cbb.activity.CbbObdObserveIndicatorActivity;
import com.jallalor.cbb.dialog.OBDScanChooseDialog;
import com.jallalor.cbb.dialog.QuestionsDialog;
import com.jallalor.cbb.utils.CommonUtils;
import com.jallalor.cbb.utils.FileSizeUtil;
import com.jallalor.cbb.utils.UnzipAssets;
import com.jallalor.cbb.view.CbbMoveAbleImageView;
import com.jallalor.cly.base.JBTApplication;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.common.db.dao.city.CbbGradeDbBean;
import com.jallalor.common.db.dao.city.CbbScanTimeBean;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.mds.sdk.bid.cbbbean.CbbDeviceInfoBean;
import com.jallalor.mds.sdk.bid.cbbbean.CbbGradeBean;
import com.jallalor.mds.sdk.bluetooth.BleDevice;
import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.bluetooth.utils.BluetoothUtils;
import com.jallalor.mds.sdk.bluetooth.utils.ToastUtils;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.common.utils.ClickState;
import com.jallalor.mds.sdk.datatransfer.DataTransferService;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.okhttp.utils.NetWorkUtils;
import com.jallalor.mds.sdk.presenter.GetAndDownloadVciFirmware;
import com.jallalor.mds.sdk.protocol.ProtocolSo;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.vcidevice.VciUpdate;
import com.jallalor.mds.sdk.vcidevice.control.VciFirmwareManager;
import com.jallalor.mds.sdk.vcidevice.pojo.VciFirmware;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IStartScanView so the presenter can report the upgrade query through
 * getUpgradeSuccess or getUpgradeFail, and the unbind request through UnBindDeviceSuccess or
 * UnBindDeviceFail.
 */
public class StartScanActivity extends CbbBaseMVPActivity<CbbStartScanPresenter> implements IStartScanView {

    private RConstraintLayout mLayoutUpdateSuccess;
    private RConstraintLayout mLayoutNeedUpdate;
    private RTextView mBtnUpdateNow;
    private TextView mTvFileSize;
    private RTextView mBtnStartScan;
    private RTextView mBtnStartScanOBD;
    private TextView mTvScanTime;
    /**
     * Grade data from the latest server answer, or the cached copy after a failed request. It
     * stays null until one of these arrives, and startScan and the launch case in mHandler both
     * read it.
     */
    private CbbGradeBean mNewCbbGradeBean;
    /**
     * Parsed from the database row for this car in initData. It is null when there is no row or
     * the stored JSON is empty, and comparedVersion is only reached when it is set.
     */
    private CbbGradeBean mOldCbbGradeBean;
    private VehicleListBean mVehicleListBean;
    private CbbDeviceInfoBean mCbbDeviceInfoBean;
    private CbbMoveAbleImageView mBluetoothStateImage;
    private ConnectBluePopWindow mConnectBluePopWindow;
    private ConnectBlueFailPopWindow mConnectBlueFailPopWindow;
    private RelativeLayout mlayoutMain;


    /**
     * what codes for mHandler messages. They are kept apart from the small what values (1, 2, 6,
     * 8) of the Bluetooth Message events handled in onEvent.
     */
    public final int TAG_BLUETOOTH_CONNECT_SUCCESS = 10001;
    public final int TAG_BLUETOOTH_CONNECT_TIME_OUT = 10002;
    public final int TAG_BLUETOOTH_CONNECT_FAIL = 10003;
    public final int TAG_BLUETOOTH_CONNECT_START = 10004;
    public final int TAG_SPP_CONNECT_TIME_OUT = 10005;
    public final int TAG_BLE_CONNECT_START = 10006;

    /**
     * 蓝牙连接等待超时时间 单位 毫秒
     */
    public final int TIME_OUT_SECOND = 30 * 1000;
    public final String TAG_BIND = "BIND";
    public final String TAG_CAR_INFO = "car_info";

    /**
     * Taken from the "start_scan" extra. The value "bind" makes showNeedUpdateDialog skip its
     * confirmation dialog and go straight to the network check.
     */
    private String mFromType;

    /**
     * Set true in onDestroy and reset in onResume. Late download, Bluetooth and popup callbacks
     * check it so they do not touch views or open windows for a destroyed screen.
     */
    private boolean isFinish = false;

    /**
     * Last connection state seen by gotoConnectBluetooth or onEvent. startScan uses it to choose
     * between starting a connection and opening the scan screen.
     */
    private boolean isBluetoothConnect = false;

    private CbbGradeDbBean mCbbGradeDbBean;

    private DiagnosticNeedUpdateDialog mNeedUpDateDialog;

    /**
     * True from the moment the download dialog is shown until one of its three callbacks runs.
     * showNotFindDeviceDialog stays silent while it is set.
     */
    private boolean isDownload = false;

    private DiagnosticDownLoadDialog mDiagnosticDownLoadDialog;
    /**
     * Kept and reused across taps, so showOBDDialog dismisses any earlier showing before it shows
     * the dialog again.
     */
    private OBDScanChooseDialog spOBDScanChooseDialog;

    @Override
    protected CbbStartScanPresenter createPresenter() {
        return new CbbStartScanPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_scan);
        mLayoutUpdateSuccess = findViewById(R.id.layout_update_success);
        mlayoutMain = findViewById(R.id.layout_start_main);

        mLayoutNeedUpdate = findViewById(R.id.layout_need_update);

        mBtnUpdateNow = findViewById(R.id.btnUpdateNow);
        mTvFileSize = findViewById(R.id.tv_download_size);
        mBtnStartScan = findViewById(R.id.btnStartScan);
        mBtnStartScanOBD = findViewById(R.id.btnStartScanOBD);
        mTvScanTime = findViewById(R.id.tv_scan_time);
        mBluetoothStateImage = findViewById(R.id.image_bluetooth_state);

        // getExtras() is used without a null check, so callers must always start this screen with
        // a Bundle. The two beans read from it can still be null, and some later code checks for
        // that.
        mVehicleListBean = (VehicleListBean) getIntent().getExtras().getSerializable("VehicleInfo");
        mCbbDeviceInfoBean = (CbbDeviceInfoBean) getIntent().getExtras().getSerializable("DeviceInfo");
        mFromType = getIntent().getExtras().getString("start_scan");

        // initUI runs initData (database reads and the asset unzip) and wires the click listeners
        // before permission is requested.
        initUI();
        getPermission();
        // The scan button stays disabled until gotoConnectBluetooth, a Bluetooth event or one of
        // the popups enables it again.
        mBtnStartScan.setEnabled(false);

        uploadDiagnosisLog();
    }

    /**
     * Requests the storage permissions. Once granted, and only if the network is available, it
     * starts two requests: the grade query, which needs both beans, and the VCI firmware query,
     * which runs whether or not the beans are present. The grade answer comes back through
     * getUpgradeSuccess or getUpgradeFail, which close the progress dialog shown here.
     */
    private void getPermission() {

        final String[] permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        JBTPermissionUtils.checkPermission(this, permission, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, String[] permissions) {
                // Returning here skips both requests, so gotoConnectBluetooth is not reached along
                // this path.
                if (!isConnectNetWork()) {
                    return;
                }
                if (mVehicleListBean != null && mCbbDeviceInfoBean != null) {
                    CustomProgress.show(StartScanActivity.this, "正在获取诊断资源,请稍后……", true, true, null);
                    Map<String, Object> maps = new HashMap<>();
                    maps.put("deviceSN", mCbbDeviceInfoBean.getDeviceSn());
                    maps.put("carSequence", mVehicleListBean.getCarSequence());
                    mvpPresenter.getUpgrade(mContext, maps, SharedFileUtils.getToken());
                }
                // The firmware query does not depend on the vehicle or device beans.
                GetAndDownloadVciFirmware getAndDownloadVciFirmware = new GetAndDownloadVciFirmware();
                getAndDownloadVciFirmware.getVciFirmwareData(StartScanActivity.this, Config.CLIENT_SERVER_URL_New, "019022", "cbb");
            }

            @Override
            public void onFailed(int requestCode, String[] permissions) {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        isFinish = false;

        if (JBTApplication.getInstance().getDataTransferService() == null) {
            bindBluetoothService();
        } else {
            initBluetoothConnect(JBTApplication.getInstance().getDataTransferService());
        }
    }

    /**
     * If a link is already up but to a serial other than the bound device, it stops data transfer
     * and clears the default serial. It then marks the state connected and shows the connected
     * icon. With no link, it shows the disconnected icon and starts connectDefaultDevice. Callers
     * include the download callbacks, comparedVersion, getUpgradeFail and the update dialog's
     * close action.
     */
    private synchronized void gotoConnectBluetooth() {
        //判断是否连接了不是默认绑定的设备
        if (BluetoothConnect.getInstance().isConnected()) {
            if (mCbbDeviceInfoBean != null && !BluetoothConnect.getInstance().getConnectSN().equals(mCbbDeviceInfoBean.getDeviceSn())) {
                BluetoothConnect.getInstance().stopDataTransfer();
                BluetoothConnect.getInstance().setDefaultSN("");
            }

            isBluetoothConnect = true;
            Glide.with(StartScanActivity.this).load(R.drawable.icon_bluetooth_connect).into(mBluetoothStateImage);
        } else {
            isBluetoothConnect = false;
            Glide.with(StartScanActivity.this).load(R.drawable.icon_bluetooth_unconnect).into(mBluetoothStateImage);
            connectDefaultDevice();
        }
        // Here the button is enabled only when a link already exists. Otherwise onEvent or the
        // popups enable it later.
        mBtnStartScan.setEnabled(isBluetoothConnect);
    }

    /**
     * Puts the formatted download size into the layout first. When the screen was opened from
     * binding it goes straight to the network check. Otherwise closing the confirmation dialog
     * skips the download and moves on to the Bluetooth connection.
     */
    private void showNeedUpdateDialog(CbbGradeBean cbbGradeBean) {
        mTvFileSize.setText(FileUtil.formatFileSize(FileSizeUtil.getFileSize(cbbGradeBean)));
        if ("bind".equals(mFromType)) {
            showNetDialog();
        } else {
            mNeedUpDateDialog = new DiagnosticNeedUpdateDialog(this, cbbGradeBean, new DiagnosticNeedUpdateDialog.UpdateDiagnosticListener() {
                @Override
                public void updateDiagnostic() {
                    showNetDialog();

                }

                @Override
                public void closeDialog() {
                    gotoConnectBluetooth();
                }
            });
            mNeedUpDateDialog.show();
        }
    }

    private void showNetDialog() {
        // isAvailable result 0 only shows a toast. A result of 2 asks for confirmation through
        // showNotWifiDialog first, and any other value opens the download dialog at once.
        if (NetWorkUtils.isNetAvailable(this) == 0) {
            ToastUtils.show(this, "请检查网络是否连接");
        } else if (NetWorkUtils.isNetAvailable(this) == 2) {
            showNotWifiDialog();
        } else {
            showDiagnosticDownLoadDialog();
        }
    }

    private void showNotFindDeviceDialog() {
        // Suppressed after destroy and while a download is in progress, so it does not cover the
        // download dialog.
        if (isFinish || isDownload)
            return;
        CustomProgress.dismissDialog();
        NotFindDeviceDialog dialog = new NotFindDeviceDialog(this);
        dialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Dismisses any earlier download dialog so only one exists at a time. isDownload is set before
     * show, and each callback clears it, updates the two layouts and moves on to
     * gotoConnectBluetooth. Only the success path stores mNewCbbGradeBean as JSON, keyed by car
     * sequence and device serial, so the next initData loads it as mOldCbbGradeBean.
     */
    private void showDiagnosticDownLoadDialog() {
        if (!isConnectNetWork())
            return;
        if (mDiagnosticDownLoadDialog != null)
            mDiagnosticDownLoadDialog.dismiss();
        mDiagnosticDownLoadDialog = new DiagnosticDownLoadDialog(this, mNewCbbGradeBean, new DiagnosticDownLoadDialog.DownLoadDiagnosticListener() {
            @Override
            public void downloadSuccess() {
                // The callbacks can arrive after the screen has finished, and then they must not
                // touch views or start a connection.
                if (StartScanActivity.this.isFinishing() || isFinish)
                    return;
                isDownload = false;
                mLayoutUpdateSuccess.setVisibility(View.VISIBLE);
                mLayoutNeedUpdate.setVisibility(View.GONE);
                CbbGradeDbBean cbbGradeDbBean = new CbbGradeDbBean();
                cbbGradeDbBean.setCarSeq(mVehicleListBean.getCarSequence());
                cbbGradeDbBean.setDeviceSn(mCbbDeviceInfoBean.getDeviceSn());
                cbbGradeDbBean.setCbbGradeJson(GsonUtils.toJsonStr(mNewCbbGradeBean));
                // Stores the newly downloaded grade data so the next comparedVersion sees these
                // versions as current.
                CbbGradeDbUtils.getInstance().insert(cbbGradeDbBean);
                gotoConnectBluetooth();
            }

            @Override
            public void downloadFail() {
                if (StartScanActivity.this.isFinishing() || isFinish)
                    return;
                isDownload = false;
                mLayoutUpdateSuccess.setVisibility(View.GONE);
                mLayoutNeedUpdate.setVisibility(View.VISIBLE);
                gotoConnectBluetooth();
            }

            @Override
            public void downloadCancel() {
                if (StartScanActivity.this.isFinishing() || isFinish)
                    return;
                isDownload = false;
                mLayoutUpdateSuccess.setVisibility(View.GONE);
                mLayoutNeedUpdate.setVisibility(View.VISIBLE);
                gotoConnectBluetooth();
            }
        });
        isDownload = true;
        mDiagnosticDownLoadDialog.show();
        CommonUtils.setDialogHeightAndWidth(mDiagnosticDownLoadDialog, this, 0.75, 0.45);
    }


    /**
     * Cancel only dismisses the dialog, so neither a download nor a Bluetooth connection is
     * started from this dialog.
     */
    private void showNotWifiDialog() {
        QuestionsDialog.Builder builder = new QuestionsDialog.Builder(this);
        builder.setCancelButton(getString(R.string.cbb_cancel), (dialog, which) -> {
            dialog.dismiss();
        });
        builder.setSureButton(getString(R.string.cbb_sure), (dialog, which) -> {
            dialog.dismiss();
            showDiagnosticDownLoadDialog();
        });
        builder.semMessageOne(getString(R.string.cbb_not_wifi_tips_one));
        QuestionsDialog carDownDialog = builder.create();
        carDownDialog.show();
    }

    /**
     * Shown by startScan when the presenter finds no usable diagnostic resources. Confirming opens
     * the download dialog for mNewCbbGradeBean.
     */
    private void showNotFileDialog() {
        QuestionsDialog.Builder builder = new QuestionsDialog.Builder(this);
        builder.setCancelButton(getString(R.string.cbb_cancel), (DialogInterface.OnClickListener) (dialog, which) -> {
            dialog.dismiss();
        });
        builder.setSureButton(getString(R.string.cbb_sure), (DialogInterface.OnClickListener) (dialog, which) -> {
            dialog.dismiss();
            showDiagnosticDownLoadDialog();
        });
        builder.setTitle(getString(R.string.cbb_tips));
        builder.semMessageOne(getString(R.string.cbb_read_diagnosis_fail));
        QuestionsDialog carDownDialog = builder.create();
        carDownDialog.show();
    }

    /**
     * Confirming checks the network, shows loading and sends an unbind request with the device
     * serial and car sequence. The answer comes back through UnBindDeviceSuccess or
     * UnBindDeviceFail.
     */
    private void showUnBindDialog() {
        QuestionsDialog.Builder builder = new QuestionsDialog.Builder(this);
        builder.setCancelButton(getString(R.string.cbb_cancel), (DialogInterface.OnClickListener) (dialog, which) -> {
            dialog.dismiss();
        });
        builder.setSureButton(getString(R.string.cbb_sure), (dialog, which) -> {
            dialog.dismiss();
            if (!isConnectNetWork())
                return;
            showLoading("", false);
            Map<String, Object> maps = new HashMap<>();
            maps.put("deviceSN", mCbbDeviceInfoBean.getDeviceSn());
            maps.put("carSequence", mVehicleListBean.getCarSequence());
            mvpPresenter.unBindDevice(maps);
            // The stored connect type is 2 after a BLE link and 1 after a classic link (see
            // onEvent), and connectDefaultDevice treats 2 as "use BLE". Writing 0 here means the
            // next connection is chosen by serial prefix alone.
            mSharedFileUtils.saveCbbConnectType(0);
        });
        builder.setTitle(getString(R.string.cbb_tips));
        builder.semMessageOne(getString(R.string.cbb_unbind_device_tips));
        QuestionsDialog carDownDialog = builder.create();
        carDownDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        isFinish = true;
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void initUI() {
        setLeftBackListener(this);
        setTitle(getString(R.string.cb_vehicle_inspection));
        setRightText(getString(R.string.cbb_unbind_device));
        setRightListener(this);
        setRightVisible(View.VISIBLE);
        initData();
        setListener();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mBtnStartScan.setOnClickListener(this);
        mBtnStartScanOBD.setOnClickListener(this);
        mBtnUpdateNow.setOnClickListener(this);
        mLayoutNeedUpdate.setOnClickListener(this);
        findViewById(R.id.tv_find_obd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StartScanActivity.this, CbbFindObdActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        if (mVehicleListBean != null) {
            mCbbGradeDbBean = CbbGradeDbUtils.getInstance().searchByWhereID(mVehicleListBean.getCarSequence());
            if (mCbbGradeDbBean != null && !TextUtils.isEmpty(mCbbGradeDbBean.getCbbGradeJson())) {//判断数据库里是否有保存的数据
                mOldCbbGradeBean = GsonUtils.fromJson(mCbbGradeDbBean.getCbbGradeJson(), CbbGradeBean.class);
            }
        }
        // With no vehicle bean there is no lookup, so the label shows the not-scanned text.
        CbbScanTimeBean scanTimeBean = mVehicleListBean == null ? null : CbbScanTimeDbUtils.getInstance().searchByWhereID(mVehicleListBean.getCarSequence());

        if (scanTimeBean != null) {
            // %S prints the stored time in upper case.
            mTvScanTime.setText(String.format("上一次检测：%S", scanTimeBean.getTime()));
        } else {
            mTvScanTime.setText(getString(R.string.cbb_not_scan));
        }


        /**
         * unzip assets brandfromvin.zip file to default database path
         */
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs off the UI thread so unzipping does not block the screen. An
                    // IOException is only printed, and the screen carries on.
                    UnzipAssets.unZip(StartScanActivity.this, "brandfromvin.zip", WorkPath.mDsPathDbDir, true);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        executor.shutdown();
    }

    @Override
    public void onClick(View v) {
        // Only a result of 1 lets the click through. Any other result from the 1000 ms click check
        // drops the tap.
        if (ClickState.clickState(v, 1000L) != 1) {
            return;
        }
        switch (v.getId()) {
            case R.id.btnStartScan:
                // Scanning is refused while a VCI firmware update is running.
                if (VciUpdate.getInstance().isUpdating()) {
                    ToastUtils.show(this, getString(com.jallalor.ui.R.string.str_obd_wait_vci_upgrade), 0);
                } else {
                    startScan();
                }
                break;
            case R.id.layout_need_update:
            case R.id.btnUpdateNow:
                //重新下载
                if (mNewCbbGradeBean != null)
                    showNeedUpdateDialog(mNewCbbGradeBean);
                break;
            case R.id.btnStartScanOBD:
                showOBDDialog();
                break;
            // The back arrow registered by setLeftBackListener uses the same guarded goBack as the
            // hardware back key.
            case R.id.layout_left:
                goBack();
                break;
            case R.id.tv_top_right:
                showUnBindDialog();
                break;
        }
    }


    /**
     * The dialog is reused and dismissed before showing again. The callback closes it and opens the
     * OBD lamp check with the chosen fuel type's default "vin".
     */
    private void showOBDDialog() {
        if (spOBDScanChooseDialog != null) {
            spOBDScanChooseDialog.dismiss();
        }
        if (spOBDScanChooseDialog == null) {
            spOBDScanChooseDialog = new OBDScanChooseDialog();
        }
        // The callback is set again on every show. It closes the dialog and passes the chosen
        // bundle unchanged to the indicator screen.
        spOBDScanChooseDialog.setObdChooseScanCallBack(new OBDScanChooseDialog.OBDChooseScanCallBack() {
            @Override
            public void callBackChooseOBDScan(Bundle bundle) {
                spOBDScanChooseDialog.dismiss();
                startActivity(new Intent(StartScanActivity.this, CbbObdObserveIndicatorActivity.class).putExtras(bundle));
            }
        });
        spOBDScanChooseDialog.show(getSupportFragmentManager(), "choose_info");
    }

    /**
     * Runs the checks in order: a device serial is present, diagnostic resources are usable, and a
     * link exists. Without a link it starts a connection and shows a toast, so the user has to tap
     * again once connected. With a link it posts TAG_BLUETOOTH_CONNECT_SUCCESS, and mHandler opens
     * the scan screen.
     */
    private void startScan() {

        if (TextUtils.isEmpty(mCbbDeviceInfoBean.getDeviceSn())) {
            com.jallalor.mds.sdk.common.utils.ToastUtils.show(this, R.string.cbb_not_have_device_info);
            return;
        }

        // Receives mNewCbbGradeBean, which is still null if the upgrade query never answered. The
        // presenter's answer decides whether the download prompt appears.
        if (!mvpPresenter.isHaveDiagnosis(mNewCbbGradeBean)) {
            //没有可以使用的诊断文件
            showNotFileDialog();
            return;
        }

        if (!isBluetoothConnect) {
            connectDefaultDevice();
            ToastUtils.show(mContext, R.string.cbb_auto_connect_device);
            return;
        } else {
            // The handler case reads the brand and country from mNewCbbGradeBean, which has passed
            // the check above.
            mHandler.sendEmptyMessage(TAG_BLUETOOTH_CONNECT_SUCCESS);
        }
    }


    /**
     * 弹出连接蓝牙提示对话框
     */
    private void showConnectBlue() {
        // Both popups are closed first so at most one is visible. Nothing is shown if a link
        // already exists. The not-connect button only enables scanning again.
        if (mConnectBlueFailPopWindow != null && mConnectBlueFailPopWindow.isShowing()) {
            mConnectBlueFailPopWindow.dismiss();
        }
        if (mConnectBluePopWindow != null && mConnectBluePopWindow.isShowing()) {
            mConnectBluePopWindow.dismiss();
        }
        if (BluetoothConnect.getInstance().isConnected()) {
            return;
        }
        if (!isFinish && !isFinishing()) {
            mConnectBluePopWindow = new ConnectBluePopWindow(this);
            mConnectBluePopWindow.setOnClickListenerNotConnect(new ConnectBluePopWindow.OnClickListenerNotConnect() {
                @Override
                public void onClickNoConnect() {
                    mBtnStartScan.setEnabled(true);
                }
            });
            if (!mConnectBluePopWindow.isShowing()) {
                mConnectBluePopWindow.showAtLocation(mlayoutMain,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }

    }

    /**
     * 弹出连接蓝牙失败提示对话框
     */
    private void showConnectBlueFail() {
        // Suppressed while the download or need-update dialog is visible, so a connection failure
        // does not cover them. The failure window is created once and reused. Its retry button
        // reconnects and switches to the connecting popup.
        if (mDiagnosticDownLoadDialog != null && mDiagnosticDownLoadDialog.isShowing())
            return;
        if (mNeedUpDateDialog != null && mNeedUpDateDialog.isShowing())
            return;
        if (mConnectBluePopWindow != null && mConnectBluePopWindow.isShowing()) {
            mConnectBluePopWindow.dismiss();
        }
        if (isFinish || isFinishing())
            return;
        if (mConnectBlueFailPopWindow == null) {
            mConnectBlueFailPopWindow = new ConnectBlueFailPopWindow(this);

        }
        mConnectBlueFailPopWindow.setOnClickListenerConnect(new ConnectBlueFailPopWindow.OnClickListenerConnect() {
            @Override
            public void onClickConnect() {
                connectDefaultDevice();
                showConnectBlue();
            }
        });
        if (!mConnectBlueFailPopWindow.isShowing()) {
            mConnectBlueFailPopWindow.showAtLocation(mlayoutMain,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
        // Enabling the button lets the user retry through startScan, which calls
        // connectDefaultDevice again while the flag is false.
        mBtnStartScan.setEnabled(true);

    }

    @Subscribe(priority = 1000, threadMode = ThreadMode.MAIN, sticky = false)
    public void onEvent(Message msg) {
        if (!isFinishing() && !isFinish) {
            Log.i("BleDevice", "onEvent: msg.what:" + msg.what);
            if (msg.what == 2) {//蓝牙断开
                ToastUtils.show(mContext, "蓝牙已断开,请重新连接蓝牙！");
                isBluetoothConnect = false;
                Glide.with(StartScanActivity.this).load(R.drawable.icon_bluetooth_unconnect).into(mBluetoothStateImage);
                mBtnStartScan.setEnabled(true);
            } else if (msg.what == 1) {//蓝牙已连接
                isBluetoothConnect = true;
                Glide.with(StartScanActivity.this).load(R.drawable.icon_bluetooth_connect).into(mBluetoothStateImage);
                mHandler.removeMessages(TAG_BLUETOOTH_CONNECT_TIME_OUT);
                CustomProgress.dismissDialog();
                if (mConnectBluePopWindow != null && mConnectBluePopWindow.isShowing()) {
                    mConnectBluePopWindow.dismiss();
                }
                if (mConnectBlueFailPopWindow != null && mConnectBlueFailPopWindow.isShowing()) {
                    mConnectBlueFailPopWindow.dismiss();
                }

                //蓝牙连接成功 开始VCI升级
                startVciUpdate(false);
                if (BleDevice.getInstance().isConnected()) {
                    mSharedFileUtils.saveCbbConnectType(2);
                } else {
                    mSharedFileUtils.saveCbbConnectType(1);
                }
                mBtnStartScan.setEnabled(true);
            } else if (msg.what == 6) {//蓝牙连接超时
                // After a classic timeout, a serial containing the fixed pattern fails at once.
                // Other serials try a BLE scan 100 ms later if the phone supports BLE, otherwise
                // they fail. So a BLE-capable phone goes classic timeout, then BLE scan, then
                // event 8, then the failure popup.
                Log.i("BleDevice", "BluetoothEvent.CONNECT_OUT_TIME:" + mCbbDeviceInfoBean.getDeviceSn().contains("50180500"));

                if (mCbbDeviceInfoBean.getDeviceSn().contains("50180500")) {
                    mHandler.sendEmptyMessage(TAG_BLUETOOTH_CONNECT_TIME_OUT);
                } else {
                    if (BleDevice.getInstance().isSupportBle())
                        mHandler.sendEmptyMessageDelayed(TAG_BLE_CONNECT_START, 100);
                    else
                        mHandler.sendEmptyMessage(TAG_BLUETOOTH_CONNECT_TIME_OUT);
                }
            } else if (msg.what == 8) {//BLE连接超时
                Log.i("BleDevice", "BluetoothEvent.BLE_CONNECT_TIME_OUT:");
                // A BLE timeout always ends in the failure popup.
                mHandler.sendEmptyMessage(TAG_BLUETOOTH_CONNECT_TIME_OUT);
            }
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so the no-argument Handler
     * uses the main looper and every case runs on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TAG_BLUETOOTH_CONNECT_START:
                    showConnectBlue();
                    break;
                case TAG_BLE_CONNECT_START:
                    Log.i("BleDevice", "TAG_BLE_CONNECT_START:");
                    connectBleDevice();
                    break;
                case TAG_BLUETOOTH_CONNECT_SUCCESS:
                    // Opens the scan progress screen with the same vehicle and device extras, plus
                    // brand and country names taken from mNewCbbGradeBean.
                    Intent intent = new Intent(StartScanActivity.this, ScanProgressActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("VehicleInfo", mVehicleListBean);
                    bundle.putSerializable("DeviceInfo", mCbbDeviceInfoBean);
                    bundle.putString("carBrandEN", mNewCbbGradeBean.getCarBrandEN());
                    bundle.putString("carCountryEN", mNewCbbGradeBean.getCarCountryEN());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case TAG_BLUETOOTH_CONNECT_TIME_OUT:
                    showConnectBlueFail();
                    break;
            }
        }
    };

    /**
     * On connect the service is stored application-wide and initialised. On disconnect it is
     * cleared, so the next onResume binds again.
     */
    private ServiceConnection mBluetoothConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            setDataTransferService(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            JBTApplication.getInstance().setDataTransferService(null);
        }
    };

    private void bindBluetoothService() {
        // BIND_AUTO_CREATE starts the service if it is not running. The binder arrives later in
        // mBluetoothConn.
        Intent intent = new Intent(this, DataTransferService.class);
        bindService(intent, mBluetoothConn, BIND_AUTO_CREATE);
    }

    /**
     * The binder must come from DataTransferService, or the cast fails. The order is store the
     * service, set up Bluetooth, then set up ProtocolSo. The onResume path that reuses an existing
     * service calls only initBluetoothConnect.
     */
    public void setDataTransferService(IBinder iBinder) {
        DataTransferService dataTransferService = ((DataTransferService.DataTransferBinder) iBinder).getService();
        JBTApplication.getInstance().setDataTransferService(dataTransferService);
        initBluetoothConnect(dataTransferService);
        initProtocolSo(dataTransferService);
    }


    /**
     * 初始化ProtocolSo库
     */
    private void initProtocolSo(DataTransferService dataTransferService) {
        ProtocolSo.getInstance().setContext(getApplicationContext()).setDataTransferService(dataTransferService);
    }

    private void initBluetoothConnect(final DataTransferService dataTransferService) {

        //初始化蓝牙连接框架
        BluetoothConnect.getInstance().setAppContext(this).setFlavor("IMS_BID").setBandDevices(null).setReceiverDataListener(dataTransferService);

        // Classic and BLE links both send received data to the same service listener.
        BleDevice.getInstance().setReceiverDataListener(dataTransferService);
        BleDevice.getInstance().initBle(this.getApplicationContext());
    }

    /**
     * Makes the bound serial both the default and the connect target. If no link is up, it picks
     * classic or BLE. An unsupported BLE device gets a toast and returns before any popup is
     * scheduled. Otherwise any pending connecting-popup message is removed and a new one is posted
     * for 300 ms later, so repeated calls show one popup.
     */
    private void connectDefaultDevice() {
        String serialNum = mCbbDeviceInfoBean.getDeviceSn();
        BluetoothConnect.getInstance().setDefaultSN(mCbbDeviceInfoBean.getDeviceSn());
        BluetoothConnect.getInstance().setConnectSN(mCbbDeviceInfoBean.getDeviceSn());
        if (!BluetoothConnect.getInstance().isBluetoothConnecte()) {
            // Example: serial "12…" with stored type 1 uses classic discovery, but the same serial
            // with stored type 2 uses BLE. A serial starting "90" always takes the BLE branch.
            if (!serialNum.startsWith("90") && mSharedFileUtils.getCbbConnectType() != 2)//90开头判断是否是BLE设备 false:传统蓝牙
                connectSppDevice();
            else {
                if (BleDevice.getInstance().isSupportBle()) {
                    connectBleDevice();
                } else {
                    ToastUtils.show(this, "您的设备为BLE，但您的手机系统不支持BLE，无法正常使用");
                    return;
                }
            }
        }
        mHandler.removeMessages(TAG_BLUETOOTH_CONNECT_START);
        mHandler.sendEmptyMessageDelayed(TAG_BLUETOOTH_CONNECT_START, 300);
    }

    private void connectBleDevice() {
        // The result arrives as an EventBus Message handled in onEvent, either 1 on success or 8
        // on a BLE timeout.
        BleDevice.getInstance().startScanBle(mCbbDeviceInfoBean.getDeviceSn(), false);
    }

    private void connectSppDevice() {
        Log.i("BleDevice", "connectSppDevice: ");
        // Turns off auto-connect, sets a fixed PIN and starts discovery. The outcome comes back as
        // an EventBus Message to onEvent.
        BluetoothConnect.getInstance()
                .setAutoConnect(false)
                .setAutoConnectEnable(false)
                .setDefaultAddr(BluetoothUtils.strToBluetoothAddr(""))
                .setDefaultPIN("0000")
                .startDiscovery();
    }

    @Override
    public void getUpgradeSuccess(CbbGradeBean cbbGradeBean) {
        CustomProgress.dismissDialog();
        if (cbbGradeBean != null) {
            mLayoutNeedUpdate.setVisibility(View.VISIBLE);
            mNewCbbGradeBean = cbbGradeBean;
            if (mOldCbbGradeBean != null && mvpPresenter.isHaveDiagnosis(mNewCbbGradeBean)) {
                comparedVersion();
            } else {
                showNeedUpdateDialog(mNewCbbGradeBean);
            }
        }
    }

    private void comparedVersion() {
        long fileSize = FileSizeUtil.getFileSize(mNewCbbGradeBean);
        // A computed size of 0 is treated as a bad answer: a toast is shown and the flow goes
        // straight to Bluetooth, with no comparison or prompt.
        if (fileSize == 0L) {
            ToastUtils.show(this, "获取的诊断资源有误");
            gotoConnectBluetooth();
            return;
        }

        /**
         * Function功能文件：诊断核心文件
         * obd小库包
         */
        String oldFunctionMax = mOldCbbGradeBean.getDiagnosisResources().getFunction().getMaxver();
        String oldObdMax = mOldCbbGradeBean.getDiagnosisResources().getOBDII().getMaxver();
        String oldFunctionxiao = mOldCbbGradeBean.getPathLibraryVersions().getFunction().getVersion();
        String oldObdxiao = mOldCbbGradeBean.getPathLibraryVersions().getOBDII().getVersion();

        String  newFunctionMax= mNewCbbGradeBean.getDiagnosisResources().getFunction().getMaxver();
        String newObdMax = mNewCbbGradeBean.getDiagnosisResources().getOBDII().getMaxver();
        String newFunctionxiao = mNewCbbGradeBean.getPathLibraryVersions().getFunction().getVersion();
        String newObdxiao = mNewCbbGradeBean.getPathLibraryVersions().getOBDII().getVersion();

        // All four version strings must match: Function and OBDII maxver in the diagnosis
        // resources, and Function and OBDII version in the path libraries. For example, old
        // Function maxver "1.0" against new "1.1" fails the match and opens the update prompt.
        if (oldFunctionMax.equals(newFunctionMax)&& oldObdMax.equals(newObdMax)&& oldFunctionxiao.equals(newFunctionxiao)&&oldObdxiao.equals(newObdxiao)) {
            mLayoutUpdateSuccess.setVisibility(View.GONE);
            // INVISIBLE hides the need-update layout but keeps its space, unlike GONE.
            mLayoutNeedUpdate.setVisibility(View.INVISIBLE);
            gotoConnectBluetooth();
        } else {
            mLayoutUpdateSuccess.setVisibility(View.GONE);
            mLayoutNeedUpdate.setVisibility(View.VISIBLE);
            showNeedUpdateDialog(mNewCbbGradeBean);
        }
    }

    @Override
    public void getUpgradeFail() {
        CustomProgress.dismissDialog();
        if (mOldCbbGradeBean != null && String.valueOf(mOldCbbGradeBean.getCarSeq()).equals(mVehicleListBean.getCarSequence())) {
            mNewCbbGradeBean = mOldCbbGradeBean;
        }
        ToastUtils.show(this, "获取诊断资源失败");
        gotoConnectBluetooth();
    }

    @Override
    public void UnBindDeviceSuccess() {
        // Posted as sticky, so subscribers that register later still receive the device change. If
        // a link is up it disconnects and clears the default address, PIN and serial, so no
        // reconnect targets the unbound device.
        EventBus.getDefault().postSticky(EvenTag.build("cbbdeviceUpdate", null));
        if (BluetoothConnect.getInstance().isConnected()) {
            BluetoothConnect.getInstance().disconnect();
            BluetoothConnect.getInstance()
                    .setAutoConnect(false)
                    .setAutoConnectEnable(false)
                    .setDefaultAddr(BluetoothUtils.strToBluetoothAddr(""))
                    .setDefaultPIN("")
                    .setDefaultSN("");
            BluetoothConnect.getInstance().stopDataTransfer();
            isBluetoothConnect = false;
        }
        hideLoading();
        goBack();
    }

    @Override
    public void UnBindDeviceFail() {
        hideLoading();
        ToastUtils.show(this, "解除绑定失败");
    }


    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * Leaving is blocked while the download dialog is visible. Otherwise it returns RESULT_OK with
     * an empty Intent and finishes.
     */
    private void goBack() {
        if (mDiagnosticDownLoadDialog != null && mDiagnosticDownLoadDialog.isShowing())
            return;
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * Loads the firmware list from the VCI data path. A BLE link passes BleDevice, and a classic
     * link passes its data transfer and current auto-connect setting. onEvent calls it with
     * isForce false.
     */
    private void startVciUpdate(boolean isForce) {
        VciUpdate instance = VciUpdate.getInstance();
        List<VciFirmware> firmwares = VciFirmwareManager.getFirmwares(WorkPath.mVciDataPath + "IMS_HJG");
        if (BleDevice.getInstance().isConnected()) {
            instance.setShowProgressContext(this)
                    .setBleDevice(BleDevice.getInstance())
                    .setFirmwares(firmwares);
        } else {
            instance.setShowProgressContext(this)
                    .setDataTransfer(BluetoothConnect.getInstance().getDataTransfer())
                    .setFirmwares(firmwares)
                    .setAutoConnect(BluetoothConnect.getInstance().isAutoConnect());
        }
        instance.startVciUpdate(isForce);
    }

    /**
     * 上传诊断Log
     */
    private void uploadDiagnosisLog() {
        // Runs once on each onCreate, before any Bluetooth connection exists.
        JBTApplication.getInstance().getFeedbackService().getDiagnoseLogManager().forceUploadLog();
    }

}
