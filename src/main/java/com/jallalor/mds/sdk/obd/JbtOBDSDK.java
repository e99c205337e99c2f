/*
 * Starts the SDK once per application. The singleton's init runs only in the app's main process,
 * sets up storage, paths and helpers, binds DataTransferService and copies the OBD resources.
 * Binding is asynchronous, so the Bluetooth and protocol setup happens later in
 * onServiceConnected, which hands the service to BluetoothConnect and ProtocolSo and connects the
 * saved default VCI. That connection path reads mSharedFileUtils, so init creates it before
 * binding. Until the service connects, or after it disconnects, getDataTransferService returns
 * null.
 */
package com.jallalor.mds.sdk.obd;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.jallalor.mds.sdk.active.presenter.AnalysePresenter;
import com.jallalor.mds.sdk.assets.LoadAssetsFilePresenter;
import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.bluetooth.utils.BluetoothUtils;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.datatransfer.DataTransferService;
import com.jallalor.mds.sdk.common.utils.ActivityController;
import com.jallalor.mds.sdk.dbutils.x;
import com.jallalor.mds.sdk.okhttp.JbtOkHttp;
import com.jallalor.mds.sdk.protocol.ProtocolSo;
import com.jallalor.mds.sdk.vin.VinUtils;

/**
 * @Describe 启动类
 */

public class JbtOBDSDK {

    private SharedFileUtils mSharedFileUtils;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built object across
     * threads.
     */
    private static volatile JbtOBDSDK instance;
    private Application mApplication;
    private DataTransferService mDataTransferService;
    /**
     * init sets this before passing it to WorkPath.initAppPath.
     */
    public static String mBuildFlavor;

    public static JbtOBDSDK getInstance() {
        if (instance == null)
            synchronized (JbtOBDSDK.class) {
                if (instance == null)
                    instance = new JbtOBDSDK();
            }
        return instance;
    }

    public void init(Application application) {
        init(application, "JBTOBDSDK");
    }


    /**
     * In a secondary process this returns early and leaves every field unset, so
     * getSharedFileUtils and getDataTransferService return null there.
     */
    public void init(Application application, String buildFlavor) {
        //判断是否后台服务启动，是的话不初始化
        if (!isAppProcess(application))
            return;
        //数据库初始化
        x.Ext.init(application);
        ActivityController.init(application);
        this.mApplication = application;
        JbtOBDSDK.mBuildFlavor = buildFlavor;
        // Must come before bindBluetoothService, because the connection callback reads the default
        // VCI and the auto-connect flag from these preferences.
        mSharedFileUtils = SharedFileUtils.getInstance(mApplication, "shared_file");
        AnalysePresenter.getmInstance();
        WorkPath.initAppPath(mApplication, mSharedFileUtils, "JBTOBDSDK", "JBTOBDSDK", mBuildFlavor);
        // Returns before the service is bound; setBluetoothService runs later, on connection.
        bindBluetoothService();
        copyObdResourceFile();

        JbtOkHttp.getInstance().init(mApplication);
        ObdSdkConfigInit.init();
        VinUtils.init(mApplication, false);
    }

    public DataTransferService getDataTransferService() {
        return mDataTransferService;
    }

    public SharedFileUtils getSharedFileUtils() {
        return mSharedFileUtils;
    }
    /************************ 蓝牙相关 ***************************/
    private void bindBluetoothService() {
        Intent serviceIntent = new Intent(mApplication, DataTransferService.class);
        mApplication.bindService(serviceIntent, mBluetoothConn, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection mBluetoothConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            setBluetoothService(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // getDataTransferService returns null from here until the service reconnects.
            mDataTransferService = null;
        }

    };

    public void setBluetoothService(IBinder service) {
        // The cast expects a local DataTransferBinder; a binder of any other type throws
        // ClassCastException.
        mDataTransferService = ((DataTransferService.DataTransferBinder) service).getService();
        //初始化蓝牙
        initBluetoothConnect(mDataTransferService);
        //设置协议so包
        initProtocolSo(mDataTransferService);
    }


    private void initBluetoothConnect(DataTransferService mDataTransferService) {
        BluetoothConnect bluetoothConnect = BluetoothConnect.getInstance();
        // Applies the auto-connect flag that ObdDetector.commInit saved before the default device
        // is set up.
        bluetoothConnect.setAutoConnectEnable(mSharedFileUtils.getEnableAutoConnectVci());
        connectDefaultDevcie(mDataTransferService);
    }

    private void initProtocolSo(DataTransferService mDataTransferService) {
        ProtocolSo.getInstance()
                .setContext(mApplication)
                .setDataTransferService(mDataTransferService);
    }

    /**
     * 链接默认VCI
     *
     * @param dataTransferService
     */
    private void connectDefaultDevcie(DataTransferService dataTransferService) {
        BluetoothConnect bluetoothConnect = BluetoothConnect.getInstance();
        // The stored value has the form sn_addr_pin, as ObdDetector.commInit writes it.
        String defaultInfoStr = mSharedFileUtils.getObdSdkDefaultVciInfo();
        if (!TextUtils.isEmpty(defaultInfoStr)) {
            try {
                // Limit -1 keeps trailing empty parts, so "A_B_" gives SN A, address B and an
                // empty PIN. A value such as "A_B" throws ArrayIndexOutOfBoundsException, which is
                // caught and falls through to the blank defaults below.
                String[] defaultInfoArr = defaultInfoStr.split("_", -1);
                bluetoothConnect.setAppContext(mApplication)
                        .setDefaultSN(defaultInfoArr[0])
                        .setDefaultAddr(BluetoothUtils.strToBluetoothAddr(defaultInfoArr[1]))
                        .setDefaultPIN(defaultInfoArr[2])
                        .setBandDevices(null)
                        .setReceiverDataListener(dataTransferService);
                // 如果蓝牙没有连接，则进行搜索连接
                if (!bluetoothConnect.isBluetoothConnecte()) {
                    //先直接进行延时连接
                    bluetoothConnect.setAutoConnect(true);
                    // Only when not yet connected: turns on auto-connect and schedules a delayed
                    // connection attempt.
                    bluetoothConnect.autoConnectDelayed();
                }
                // Skips the blank-default setup once the saved value has been parsed.
                return;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Reached when there is no saved default or it is malformed; sets an empty SN, address and
        // PIN with auto-connect on, but schedules no delayed connection.
        bluetoothConnect.setAppContext(mApplication)
                .setDefaultSN("")
                .setDefaultAddr(BluetoothUtils.strToBluetoothAddr(""))
                .setDefaultPIN("")
                .setAutoConnect(true)
                .setBandDevices(null)
                .setReceiverDataListener(dataTransferService);
        if (!bluetoothConnect.isBluetoothConnecte()) {
            bluetoothConnect.setAutoConnect(true);
        }
    }

    /**
     * 地图资源加载
     */
    private void copyObdResourceFile() {
        LoadAssetsFilePresenter loadAssetsFilePresenter = new LoadAssetsFilePresenter(mApplication, null,
                0, mSharedFileUtils);
        loadAssetsFilePresenter.copyOBDSDKResource();
    }

    /**
     * A null name gives false, and the comparison ignores case, so only a process named exactly
     * like the package, such as the main one, passes.
     */
    public boolean isAppProcess(Application context) {
        String processName = getProcessName(context);
        String packageName = context.getPackageName();
        return (processName != null && processName.equalsIgnoreCase(packageName));
    }

    /**
     * Finds this process by matching its pid among the running app processes, and returns null if
     * no entry matches.
     */
    public String getProcessName(Application context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) (context
                .getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE));
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            try {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
