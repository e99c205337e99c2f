/*
 * Runs as a bound Android service that keeps a scan device reporting to its server: periodic
 * heartbeats (GPS position, detection counts, running time, app version, device running state),
 * push-message handling, network polling and scheduled firmware, resource and APK upgrades. One
 * Handler drives the repeating jobs. Each job does its work, often on the fixed thread pool, and
 * then re-posts its own message after an interval read from SharedFileUtils. Nothing is reported
 * until a bound client calls setSharedUtilsToStartHeartbeat, because checkInitialized needs
 * mSharedFileUtils and its stored initialized flag. Results meant for the UI go out as
 * android.os.Message objects on EventBus, and onDestroy shuts the pool and clears the handler
 * queue.
 */
package com.jallalor.mds.sdk.scan.service;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import cn.leo.messenger.MagicMessenger;
import cn.leo.messenger.MessageCallback;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.reflect.TypeToken;
import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.bluetooth.pojo.BandVci;
import com.jallalor.mds.sdk.bluetooth.utils.BluetoothUtils;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.datatransfer.DataTransferService;
import com.jallalor.mds.sdk.dbutils.DbManager;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.device.utils.GetDefaultDevcie;
import com.jallalor.mds.sdk.httpbean.VciDevice;
import com.jallalor.mds.sdk.httpbean.VehicleData;
import com.jallalor.mds.sdk.location.BDLocationUtils;
import com.jallalor.mds.sdk.location.CoordinateTransformUtils;
import com.jallalor.mds.sdk.mediaPlayer.MediaManager;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.okhttp.utils.NetWorkUtils;
import com.jallalor.mds.sdk.presenter.UmengTokenUpdatePresenter;
import com.jallalor.mds.sdk.scan.bean.ClientUpgradeInfo;
import com.jallalor.mds.sdk.scan.bean.DsGPSInfo;
import com.jallalor.mds.sdk.scan.bean.DsHomeMenu;
import com.jallalor.mds.sdk.scan.bean.DsRunningState;
import com.jallalor.mds.sdk.scan.bean.HeartBeat;
import com.jallalor.mds.sdk.scan.bean.HeartBeatStrategyPushInfo;
import com.jallalor.mds.sdk.scan.bean.HeartbeatAppVersion;
import com.jallalor.mds.sdk.scan.bean.InitializeInfo;
import com.jallalor.mds.sdk.scan.bean.OrderPushInfo;
import com.jallalor.mds.sdk.scan.bean.PushMessage;
import com.jallalor.mds.sdk.scan.bean.RunningTime;
import com.jallalor.mds.sdk.scan.bean.StrategyPushInfo;
import com.jallalor.mds.sdk.scan.bean.UpgradeTimer;
import com.jallalor.mds.sdk.scan.config.InitScanPresenter;
import com.jallalor.mds.sdk.scan.config.InitScanPresenterCallback;
import com.jallalor.mds.sdk.scan.config.ScanConfig;
import com.jallalor.mds.sdk.scan.manager.DsSpecialFunctionManager;
import com.jallalor.mds.sdk.scan.manager.ScanCountDbManager;
import com.jallalor.mds.sdk.scan.presenter.CommitHeartbeatPresenter;
import com.jallalor.mds.sdk.scan.presenter.ICommitHeartbeatCallback;
import com.jallalor.mds.sdk.scanPhone.presenter.HeartbeatServicePresenter;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.scanPhone.view.IHeartBeatServiceView;
import com.jallalor.mds.sdk.utils.ReadSystemMemoryUtils;
import com.jallalor.mds.sdk.vin.AlarmManagerUtil;
import com.jallalor.mds.sdk.vin.DsApkUpdatePresenter;
import com.jallalor.mds.sdk.vin.DsAppVersionDbManager;
import com.jallalor.mds.sdk.vin.DsDiagnoseResourceUpdatePresenter;
import com.jallalor.mds.sdk.vin.DsUnzipManager;
import com.jallalor.mds.sdk.vin.DsUpgradeManager;
import com.jallalor.mds.sdk.vin.IDsApkUpdateQueryCallback;
import com.jallalor.mds.sdk.vin.IDsUpgradeCallback;
import com.jallalor.mds.sdk.vin.VciDBManager;
import com.jallalor.mds.sdk.vin.VciUpdateManager;
import com.jallalor.mds.sdk.vin.bean.ApkUpdateInfo;
import com.jallalor.mds.sdk.vin.bean.DiagnosePathInfo;
import com.jallalor.mds.sdk.vin.bean.VinLibDownloadEntity;
import com.jallalor.mds.sdk.vin.db.DsDownloadResourceDB;
import com.jallalor.mds.sdk.vin.db.DsMenuDbManager;
import com.jallalor.mds.sdk.vin.network.IVinService;
import com.jallalor.mds.sdk.vin.network.VinService;
import com.jallalor.mds.sdk.vin.update.okhttp.ActivePathUpdatePresenter;
import com.jallalor.mds.sdk.vin.update.okhttp.BrandFromVinUpdatePresenter;
import com.jallalor.mds.sdk.vin.update.okhttp.DsApkUpdateOkPresenter;
import com.jallalor.mds.sdk.vin.update.okhttp.ResourceUpdatePresenter;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements InitScanPresenterCallback to receive init results, LifecycleOwner so presenters can
 * observe it, IDsApkUpdateQueryCallback (whose methods here are empty) and IHeartBeatServiceView
 * for the unread-count badge.
 */
public class HeartbeatService extends Service implements InitScanPresenterCallback, LifecycleOwner, IDsApkUpdateQueryCallback, IHeartBeatServiceView {
    /**
     * Action name used both for the repeating alarm set in onCreate and for the IntentFilter built
     * there.
     */
    private final static String STATE_UPLOAD = "com.jallalor.diagnosis.state.upload";
    private final static int CHECK_PROCESS_WATCHER_RUNNABLE_MSG = 1001;//检测进程运行的msg
    private final static int RUN_PROCESS_WATCHER_MSG = 1002;//立即运行进程msg
    private final static int CHECK_NET_STATUS_MSG = 1003;//路由网络状态判断msg;
    private final static int QUERY_PROCESS_WATCHER_ALIVE_MSG = 1004;//查询进程是否存活msg;
    private final static int START_DS_UPGRADE_MSG = 1005;//开始检测固件更新

    /**
     * Codes from 12000 up are posted as Message.what on EventBus by sendBroadcast, so subscribers
     * outside this class react to them; CHECK_RESTART_APP goes out whenever the project path is
     * empty.
     */
    public static final int CHECK_RESTART_APP = 12000;
    public static final int DS_AUTO_UPGRADE = 12001;
    public static final int DS_RESOURCE_UNZIP_UPGRADE = 12002;
    public static final int DS_INIT_SUCCESS_MSG = 13002;
    public static final int REFRESH_DS_MAIN_MENU_MSG = 13003;
    private final static int CHECK_PROCESS_WATCHER_TIME_DELAY = 15000;//检测进程是否存活延时检测时间ms;
    /**
     * Network polling period: checkNetStatus re-posts CHECK_NET_STATUS_MSG after 5000 ms.
     */
    private final static int CHECK_NET_STATUS_DELAY = 5 * 1000;
    /**
     * Period of the scan-count day-rollover check, 60000 ms.
     */
    private final static int CHECK_SCAN_FIRST_TIME_DELAY = 60 * 1000;

    private final static int MSG_INIT_SCAN = 101;
    private final static int MSG_CHECK_SCAN_FIRST_TIME_VALID = 102;

    private final static int FLAG_OF_DURING_TIME = 1;
    private final static int RECEIVER_ID = 2;

    /**
     * Retry delay for initialization, doubled by initError; being static, a grown value outlives
     * this service instance while the process lives.
     */
    private static int INI_SCAN_DELAY_TIME = 2 * 1000;//初始化网络请求延时时间；
    private LocationClient mLocationClient;
    private VciUpdateManager mVciUpdateManager;

    /**
     * Time of the first failed running-time upload, 0 while uploads succeed; static, so shared by
     * every instance in the process, and set or cleared only by the callback in commitRunningTime.
     */
    static long mMissHeartbeatTime;
    private int mGetCount = 0;
    private DsDiagnoseResourceUpdatePresenter mDiagnoseResourceUpdatePresenter;
    private HeartbeatServicePresenter mPresenter;

    private Activity mActivity;
    private SharedFileUtils mSharedFileUtils;
    private DataTransferService mBluetoothService;
    /**
     * Messages sent from pool threads are handled on this Handler's looper thread, so the commit
     * methods and EventBus posts triggered here do not run on the pool.
     */
    private Handler mHandler = new StateHandler(this);
    /**
     * Created lazily by several paths (push handlers, setSharedUtilsToStartHeartbeat,
     * confirmDeviceTokenInit) and replaced outright by initScan.
     */
    private InitScanPresenter mInitScanPresenter;
    /**
     * -1 until the first network check, then 1 for reachable or 0 for not; public so bound clients
     * can read it.
     */
    public int mNetStatus = -1;
    /**
     * Sized to the CPU count; shut down with shutdownNow in onDestroy, after which handleMessage
     * drops messages and checkAppInfo returns early.
     */
    private ExecutorService mThreadPool;
    private IVinService mVinService;
    private DsApkUpdatePresenter mDsApkUpdatePresenter;
    private LifecycleRegistry mLifecycleRegistry;
    /**
     * Taken from the start intent's APPID extra; stays null if the service is only bound, and is
     * passed on to diagnostic resource downloads.
     */
    private String appID;

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder whose getService hands out this instance; clients then
        // call the setters to supply the activity, Bluetooth listener and shared settings.
        return new StateUploadBinder();
    }

    @Override
    public Lifecycle getLifecycle() {
        // Null until onCreate creates the registry.
        return mLifecycleRegistry;
    }

    @Override
    public LifecycleOwner getViewLifecycleOwner() {
        return this;
    }

    @Override
    public void showMessageCount(int messageCount) {
        // Uses mActivity as the context, so the badge depends on setActivity having run; zero or a
        // negative count removes the badge.
        if (messageCount > 0) {
            ShortcutBadger.applyCount(mActivity, messageCount);
        } else {
            ShortcutBadger.removeCount(mActivity);
        }
    }

    @Override
    public void serverErr(String message) {

    }

    @Override
    public void loginOut(String errMsg) {

    }

    @Override
    public Activity getActivity() {
        return mActivity;
    }

    @Override
    public SharedFileUtils getSharedFileUtils() {
        return mSharedFileUtils;
    }

    @Override
    public Context getContext() {
        // Returns the activity from setActivity rather than the service, so it is null until a
        // client supplies one.
        return mActivity;
    }

    /**
     * Dispatches every scheduled message; codes 0, 1, 2 and 4 equal the heartbeat data types and
     * are the same codes each commit method re-posts for its next run.
     */
    private static class StateHandler extends BaseHandler<HeartbeatService> {

        private final HeartbeatService mRef;

        StateHandler(HeartbeatService ref) {
            super(ref);
            // The reference is read once here and kept for all later messages.
            mRef = getRef();
        }

        @Override
        public void handleMessage(Message msg) {
            // A task still running at destroy may post again; the pool is shut down by then.
            if (mRef.mThreadPool != null && mRef.mThreadPool.isShutdown()) {
                return;
            }
            // Every message, of any code, first checks the project path and asks for an app
            // restart over EventBus if it is empty.
            mRef.checkWorkPath();
            switch (msg.what) {
                case 0:
                    mRef.commitGps(msg.what);
                    break;
                case 1:
                    mRef.commitDetectionState(msg.what);
                    break;
                case 2:
                    // Periodic runs pass state 0; only startHeartbeat sends its first report with
                    // state 1.
                    mRef.commitRunningTime(msg.what, 0);
                    break;
                case 4:
                    mRef.commitAppVersion(msg.what);
                    break;
                case DS_RESOURCE_UNZIP_UPGRADE:
                    // Posted by checkUnzipResource's pool task and forwarded here, so the EventBus
                    // post for DS_AUTO_UPGRADE happens on the handler thread.
                    mRef.sendBroadcast(DS_AUTO_UPGRADE);
                    break;
                case CHECK_NET_STATUS_MSG:
                    // For other flavors the poll ends here, because only checkNetStatus re-posts
                    // this message.
                    if (TextUtils.equals(ScanConfig.mFlavor, "IMS_SCAN")) {
                        mRef.checkNetStatus();
                    }
                    break;
                case MSG_INIT_SCAN:
                    // Retries queued by initError are dropped once the stored flag says
                    // initialized, so a late retry does not start init again.
                    if (mRef.mSharedFileUtils != null && !mRef.mSharedFileUtils.getScanIsInitialized()) {
                        mRef.initScan();
                    }
                    break;
                case MSG_CHECK_SCAN_FIRST_TIME_VALID:
                    mRef.checkScanCountValid(msg.what);
                    break;
                case START_DS_UPGRADE_MSG:
                    // startDsUpgrade re-arms this message through checkDsUpgradeDelay, making it a
                    // repeating timer.
                    mRef.startDsUpgrade();
                    break;
            }
        }
    }

    public class StateUploadBinder extends Binder {
        public HeartbeatService getService() {

            return HeartbeatService.this;
        }
    }

    @Override
    public void onDestroy() {
        // Marked DESTROYED first so observers bound to this LifecycleOwner see the end before the
        // teardown below.
        mLifecycleRegistry.markState(Lifecycle.State.DESTROYED);
        super.onDestroy();
        MediaManager.getInstance(mActivity).resetMusic();
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mThreadPool != null) {
            // Interrupts running tasks and refuses new ones before the queue is cleared; a task
            // that still posts afterwards is dropped by handleMessage's shutdown check.
            mThreadPool.shutdownNow();
        }
        // A null token removes every pending message and callback, ending all periodic loops at
        // once.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restarted service can receive a null intent, hence the guard; appID keeps its previous
        // value when there are no extras.
        Bundle bundle = intent != null ? intent.getExtras() : null;
        if (bundle != null) {
            appID = bundle.getString("APPID", "YOUR_APP_ID");
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        // The registry exists before super.onCreate and before any presenter receives this, so
        // getLifecycle never hands them null.
        mLifecycleRegistry = new LifecycleRegistry(this);
        mLifecycleRegistry.markState(Lifecycle.State.CREATED);
        super.onCreate();
        mDiagnoseResourceUpdatePresenter = new DsDiagnoseResourceUpdatePresenter();
        mPresenter = new HeartbeatServicePresenter(this);
        mThreadPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        // Starts location updates now; the listener keeps the latest fix in storage for commitGps
        // to read later.
        initLocationOption();
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setDisplayNotificationNumber(0);
        // Uploads the push registration id only when a default device is already saved.
        refreshUmengToken(mPushAgent);
        //定时上传检测桩心跳信息
        AlarmManagerUtil.setAlarm(this, STATE_UPLOAD, AlarmManagerUtil.Flag.MINUTE, 1, 2, "检测桩状态实时上传", 0);
        IntentFilter ntentFilter = new IntentFilter();
        ntentFilter.addAction(STATE_UPLOAD);
        // The push handler and the ds_state subscription are installed before any client binds, so
        // messages arriving earlier are still parsed, but their confirmations and reports are
        // skipped by checkInitialized.
        receivePushMessage(mPushAgent);
        dsStateReceiver();//接收检测桩的状态
        mDsApkUpdatePresenter = new DsApkUpdatePresenter(this, this);//保存apk信息
        mVinService = VinService.getInstance();
        mVciUpdateManager = new VciUpdateManager(mVinService);//设备固件更新管理
        // Starts the network poll at once; it only continues for the IMS_SCAN flavor.
        mHandler.sendEmptyMessage(CHECK_NET_STATUS_MSG);
        // Guarded because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void refreshUmengToken(PushAgent mPushAgent) {
        if (MMKVUtils.INSTANCE.getSpDefaultDevice() != null) {
            UmengTokenUpdatePresenter updatePresenter = new UmengTokenUpdatePresenter();
            updatePresenter.refreshUmengToken(mPushAgent.getRegistrationId(), this);
        }
    }

    private void receivePushMessage(PushAgent mPushAgent) {
        Log.d("yccs", "接收到推送消息");
        // Both callbacks parse the custom payload into a PushMessage whose type selects the
        // action; an empty payload or a null parse result does nothing.
        mPushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                super.dealWithNotificationMessage(context, uMessage);
                String custom = uMessage.custom;
                String raw = uMessage.getRaw().toString();
                // Notification pushes handle only types 9 and 10: a type-9 order with order state
                // 0 plays the new-order sound, and both refresh the unread count that drives the
                // badge.
                if (!TextUtils.isEmpty(custom)) {
                    PushMessage pushMessage = GsonUtils.fromJson(custom, PushMessage.class);
                    if (pushMessage != null) {
                        int type = pushMessage.getPushInfoType();
                        String pushInfoSn = pushMessage.getPushInfoSn();
                        String json = pushMessage.getJson();
                        Log.w("yccs", "接收到推送消息》》》" + json);
                        switch (type) {
                            case 9:
                                if (!TextUtils.isEmpty(json)) {
                                    OrderPushInfo orderPushInfo = GsonUtils.fromJson(json, OrderPushInfo.class);
                                    if (orderPushInfo != null) {
                                        if (orderPushInfo.getOrderState() == 0) {
                                            MediaManager.getInstance(mActivity).playSpMusic("music/sp_voice_new_order_message.mp3");
                                        }
                                    }
                                }
                                mPresenter.getMessageCount();
                                break;
                            case 10:
                                mPresenter.getMessageCount();
                                break;
                        }
                    }
                }
            }

            /**
             * 自定义消息的回调方法
             */
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                String custom = msg.custom;
                if (!TextUtils.isEmpty(custom)) {
                    PushMessage pushMessage = GsonUtils.fromJson(custom, PushMessage.class);
                    if (pushMessage != null) {
                        int type = pushMessage.getPushInfoType();
                        String pushInfoSn = pushMessage.getPushInfoSn();
                        String json = pushMessage.getJson();
                        Log.w("yccs", "接收到推送消息》》》" + json);
                        switch (type) {
                            // Type 0 carries the init check code and, unlike the settings types,
                            // sends no push confirmation from here.
                            case 0:
                                String mInitCheckCode = pushMessage.getJson();
                                confirmDeviceTokenInit(mInitCheckCode);
                                break;
                            case 1:
                                refreshHeartbeatSetting(pushInfoSn, json);//设置心跳
                                break;
                            case 2:
                                refreshStrategySetting(pushInfoSn, json);
                                break;
                            case 3:
                                clientUpgrade(pushInfoSn, json);//检测服务升级
                                break;
                            case 4:
                                diagnoseResourceUpdate(pushInfoSn, json);//诊断资源升级；
                                break;
                            case 5:
                                refreshUpdateStrategy(pushInfoSn, json);
                                break;
                            case 6:
                                vinPackageDbUpgrade(pushInfoSn, json);
                                break;
                            case 7:
                                vciPathDbUpgrade(pushInfoSn, json);
                                break;
                            case 8:
                                refreshMainMenu(pushInfoSn, json);
                                break;
                            // Posted sticky so a subscriber that registers later still receives
                            // the new-order event.
                            case 9:
                                MediaManager.getInstance(mActivity).playMusic("music/sp_voice_new_order_message.mp3");
                                Message message = new Message();
                                message.what = type;
                                EventBus.getDefault().postSticky(message);
                                mPresenter.getMessageCount();
                                break;
                            case 10:
                                mPresenter.getMessageCount();
                                break;
                        }
                    }
                    LogUtil.de("TAG", "Message : " + custom);
                }
            }
        });
    }

    /**
     * Saves the pushed menu to the database, empties the in-memory ScanConfig list and tells
     * subscribers through EventBus; the push is confirmed even when the payload is empty.
     */
    private void refreshMainMenu(String pushInfoSn, String json) {
        if (!TextUtils.isEmpty(json)) {
            List<DsHomeMenu> objects = com.jallalor.mds.sdk.okhttp.utils.GsonUtils.jsonToArrayList(json, DsHomeMenu.class);
            DsMenuDbManager.saveMenuList(objects);
            ScanConfig.mDsHomeMenu.clear();
            sendBroadcast(REFRESH_DS_MAIN_MENU_MSG);
        }
        commitPushConfirm(pushInfoSn);
    }

    /**
     * As with the other push handlers, the confirmation is sent whether or not the payload parsed.
     */
    private void vciPathDbUpgrade(String pushInfoSn, String json) {
        if (!TextUtils.isEmpty(json)) {
            DiagnosePathInfo objects = GsonUtils.fromJson(json, DiagnosePathInfo.class);
            if (objects != null) {
                new ActivePathUpdatePresenter().update(objects);
            }
        }
        commitPushConfirm(pushInfoSn);
    }

    private void vinPackageDbUpgrade(String pushInfoSn, String json) {
        if (!TextUtils.isEmpty(json)) {
            VinLibDownloadEntity objects = GsonUtils.fromJson(json, VinLibDownloadEntity.class);
            if (objects != null) {
                new BrandFromVinUpdatePresenter().update(objects);
            }
        }
        commitPushConfirm(pushInfoSn);
    }


    /**
     * Listens on MagicMessenger channel ds_state_message and reports each device state change as a
     * type-5 heartbeat.
     */
    private void dsStateReceiver() {
        MagicMessenger.subscribe("ds_state_message", new MessageCallback() {
            @Override
            public void onMsgCallBack(Bundle bundle) {
                if (bundle != null) {
                    int dsState = bundle.getInt("ds_state");
                    String dsStateContent = bundle.getString("ds_state_content");
                    // The mask is read before the possible reset, so a state-3 report still
                    // carries the bits gathered up to now.
                    String num = MMKVUtils.INSTANCE.getDsStateMask();
                    if (dsState == 3) {//重置DS运行状态掩码
                        MMKVUtils.INSTANCE.resetDsStateMask();
                    }
                    commitDsRunningState(dsState, num, dsStateContent);
                }
            }
        });
    }


    /**
     * Creates the init presenter on demand, since this push can arrive before initScan has run.
     */
    private void refreshUpdateStrategy(String pushInfoSn, String json) {
        if (!TextUtils.isEmpty(json)) {
            List<UpgradeTimer> objects = com.jallalor.mds.sdk.okhttp.utils.GsonUtils.jsonToArrayList(json, UpgradeTimer.class);
            if (mInitScanPresenter == null) {
                mInitScanPresenter = new InitScanPresenter(this, mSharedFileUtils, this);
            }
            mInitScanPresenter.settingUpgradeStrategies(objects);
        }
        commitPushConfirm(pushInfoSn);
    }

    /**
     * Synchronized so two resource pushes cannot run the space check and download start together.
     * Skipped while a Bluetooth device is connected; any exception during parsing or download
     * start, including one from a null parse result, is caught and printed, and the push is still
     * confirmed.
     */
    private synchronized void diagnoseResourceUpdate(String pushInfoSn, String json) {
        if (!TextUtils.isEmpty(json)) {
            if (!BluetoothConnect.getInstance().isConnected()) {
                try {
                    VehicleData vehicleData = GsonUtils.fromJson(json, VehicleData.class);
                    // If free space is below the package's stated size, e.g. 500 free against a
                    // filesize of 600 in the same unit, only the low-space error is logged and
                    // nothing downloads.
                    if (ReadSystemMemoryUtils.getDataDirectoryAvailableSize() < vehicleData.getFilesize()) {
                        LogUtil.e("检测到系统剩余的存储空间不足，无法下载，请注意清理存储空间。");
                    } else {
                        LogUtil.de("TAG", "推送诊断资源开始下载");
                        new ResourceUpdatePresenter(getApplicationContext()).updateResource(vehicleData, Config.CLIENT_SERVER_URL_New,appID , false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        commitPushConfirm(pushInfoSn);
    }

    /**
     * Compares the pushed version code with the installed one: pushed 120 against installed 118
     * saves the new-version flag and starts the download, while 118 or lower clears the flag. Each
     * guard level skips silently when its object is missing.
     */
    private void clientUpgrade(String pushInfoSn, String json) {
        if (!TextUtils.isEmpty(json)) {
            ClientUpgradeInfo objects = GsonUtils.fromJson(json, ClientUpgradeInfo.class);
            if (mSharedFileUtils != null) {
                if (mDsApkUpdatePresenter != null) {
                    if (objects != null) {
                        PackageInfo packageInfo = mDsApkUpdatePresenter.getAppInfo(getApplicationContext());
                        LogUtil.de("TAG", "客户端升级 ---> " +
                                "currentVersion : " + packageInfo.versionCode +
                                " ; serviceVersion : " + objects.getVersion() +
                                " ； 是否升级 ： " + (objects.getVersion() > packageInfo.versionCode));
                        if (objects.getVersion() > packageInfo.versionCode) {
                            mSharedFileUtils.saveHasApkNewVersion(true);
                            startAutoDownloadAPK();// 下载ApK并提示安装
                        } else {
                            mSharedFileUtils.saveHasApkNewVersion(false);
                        }
                    }
                }
            }
        }
        commitPushConfirm(pushInfoSn);
    }

    /**
     * Uses its own DsApkUpdatePresenter with an inline callback, because the callback methods this
     * service implements for mDsApkUpdatePresenter are empty.
     */
    private void startAutoDownloadAPK() {
        DsApkUpdatePresenter dsApkUpdatePresenter = new DsApkUpdatePresenter(this, new IDsApkUpdateQueryCallback() {
            @Override
            public void apkUpdateInfo(int resultCode, ApkUpdateInfo object) {
                // Result codes 1 and 2 lead to a download; any other code does nothing.
                if (resultCode == 1 || resultCode == 2) {
                    DsApkUpdateOkPresenter presenter = new DsApkUpdateOkPresenter(progress -> {//检测检测梯安装状态
                        if (progress != null) {
                            // Status 5 marks a finished download; the install runs only while no
                            // Bluetooth device is connected, otherwise this callback installs
                            // nothing.
                            if (progress.status == 5) {//下载完成可以进行安装
                                if (!BluetoothConnect.getInstance().isConnected()) {
                                    silentInstallApk();
                                }
                            }
                        }
                    });
                    presenter.update(object);
                }
            }

            @Override
            public void checkApkUpdateFailure(Throwable e) {

            }
        });
        dsApkUpdatePresenter.checkUpdateOnline();
    }

    private void silentInstallApk() {

        LogUtil.de("TAG", "BluetoothConnect.getInstance().isConnected : " + BluetoothConnect.getInstance().isConnected());
        // Checked again because the connection can change between the download callback and this
        // call.
        if (!BluetoothConnect.getInstance().isConnected()) {
            initMonition();
            LogUtil.de("TAG", "silentInstallApk。。。");
            Bundle bundle = new Bundle();
            bundle.putString("key", "app_update");
            // Announces the update over MagicMessenger before the install starts.
            MagicMessenger.post("app_update", bundle);
            DsSpecialFunctionManager.getInstance().apkInstall(getApplicationContext(), MMKVUtils.INSTANCE.getDsApkFilePath());

        }
    }

    /**
     * 初始化app的监控设置
     */
    private void initMonition() {
        //初始化自动安装的设置安全娘和老版本的设置
        mSharedFileUtils.saveAlineSystem(true);
        // Both flags were just saved as true, so the getters below pass true to the navigation-bar
        // and monitor setup.
        mSharedFileUtils.saveAutoWakeup(true);
        PackageInfo appInfo = getAppInfo(getApplicationContext());
        DsSpecialFunctionManager.getInstance().setNavigateBarVisible(mActivity, mSharedFileUtils.getAlineSystem());
        // Registers this package, taken from getAppInfo, for monitoring; it relies on mActivity
        // being set.
        DsSpecialFunctionManager.getInstance().setAppMonitor(mActivity, appInfo.packageName
                , mSharedFileUtils.getAutoWakeup(), mSharedFileUtils.getAlineSystem(), 12);
    }

    /**
     * Saves the strategies through the init presenter, then re-arms the upgrade timer for each
     * REGULARREPORT entry; checkDsUpgradeDelay removes the pending message first, so several such
     * entries still leave one timer.
     */
    private void refreshStrategySetting(String pushInfoSn, String json) {
        if (json != null) {
            if (mSharedFileUtils != null) {
                List<StrategyPushInfo> objects = GsonUtils.jsonToArrayList(json, StrategyPushInfo.class);
                mInitScanPresenter.settingConfigStrategies(objects);
                if (objects.size() > 0) {
                    for (StrategyPushInfo object : objects) {
                        if (TextUtils.equals(object.getType(), "REGULARREPORT")) {
                            checkDsUpgradeDelay();
                        }
                    }
                }
            }
        }
        commitPushConfirm(pushInfoSn);
    }

    /**
     * Acts only once the init presenter exists; an empty list changes nothing, but the push is
     * still confirmed.
     */
    private void refreshHeartbeatSetting(String pushInfoSn, String json) {
        if (json != null) {
            if (mInitScanPresenter != null) {
                List<HeartBeatStrategyPushInfo> objects = GsonUtils.jsonToArrayList(json, HeartBeatStrategyPushInfo.class);
                if (objects.size() > 0) {
                    List<HeartBeat> list = new ArrayList<>();
                    // Each pushed entry is copied field by field into a HeartBeat for storage,
                    // while the original list goes on to actionHeartbeat.
                    for (HeartBeatStrategyPushInfo info : objects) {
                        HeartBeat beat = new HeartBeat();
                        beat.setDataType(info.getDataType());
                        beat.setTimeInterval(info.getTimeInterval());
                        beat.setApplication(info.getApplication());
                        beat.setState(info.getState());
                        list.add(beat);
                    }
                    mInitScanPresenter.saveHeartbeatInfo(list);
                    actionHeartbeat(objects);
                }
            }
        }
        commitPushConfirm(pushInfoSn);

    }

    /**
     * Runs at once each entry whose application value is 2: data types 0, 1, 2 and 4 map to GPS,
     * detection state, running time with state 0, and app version; other types are ignored.
     */
    private void actionHeartbeat(List<HeartBeatStrategyPushInfo> objects) {
        if (objects != null) {
            if (objects.size() > 0) {
                for (HeartBeatStrategyPushInfo info : objects) {
                    int dataType = info.getDataType();
                    switch (dataType) {
                        case 0:
                            if (info.getApplication() == 2) {
                                commitGps(0);// GPS立即执行
                            }
                            break;
                        case 1:
                            if (info.getApplication() == 2) {
                                commitDetectionState(1);// 检测梯状态心跳立即执行
                            }
                            break;
                        case 2:
                            if (info.getApplication() == 2) {
                                commitRunningTime(2, 0);//停机时间立即执行
                            }
                            break;
                        case 4:
                            if (info.getApplication() == 2) {
                                commitAppVersion(4);//app版本立即执行；
                            }
                            break;
                    }

                }
            }
        }
    }

    /**
     * Uses the push registration id as the client token and always builds a fresh presenter,
     * replacing any earlier one; the outcome comes back through initError or initFinish.
     */
    private void initScan() {
        String clientToken = PushAgent.getInstance(this).getRegistrationId();//获取唯一标识号；
        mInitScanPresenter = new InitScanPresenter(this, mSharedFileUtils, this);
        mInitScanPresenter.startInit(clientToken, null, null);
    }

    @Override
    public void initError(String msg) {
        LogUtil.de("TAG", "initError");
        // Doubles the delay until it reaches the cap: 2000 becomes 4000, 8000 and so on up to
        // 256000, then 512000, after which the 300000 check stops further growth.
        if (INI_SCAN_DELAY_TIME < 5 * 60 * 1000) {
            INI_SCAN_DELAY_TIME = INI_SCAN_DELAY_TIME + INI_SCAN_DELAY_TIME;
        }
        mHandler.sendEmptyMessageDelayed(MSG_INIT_SCAN, INI_SCAN_DELAY_TIME);
        ToastUtils.show(this, "设备初始化失败(" + msg + ")，正在重试");
    }


    /**
     * Called when init succeeds; connects Bluetooth only if setBluetoothService ran first, then
     * starts the heartbeat loops, the app-info check and the upgrade timer, and tells subscribers
     * via DS_INIT_SUCCESS_MSG.
     */
    @Override
    public void initFinish(InitializeInfo result) {
        if (mBluetoothService != null) {
            initBluetoothService(mBluetoothService);
        }
        startHeartbeat();
        checkAppInfo();
        checkDsUpgradeDelay();
        ToastUtils.show(this, "设备初始化成功");
        sendBroadcast(DS_INIT_SUCCESS_MSG);
    }

    public void startHeartbeat() {
        if (checkInitialized()) {
            // Reports state 4 with the mask gathered since the last report, then clears the mask
            // so the next report starts from empty.
            commitDsRunningState(4, MMKVUtils.INSTANCE.getDsStateMask(), null);
            MMKVUtils.INSTANCE.resetDsStateMask();//上报后重置DS状态掩码
            commitGps(0);
            commitDetectionState(1);
            commitRunningTime(2, 1);
            commitAppVersion(4);
            // Each commit below sends one report and schedules its own repeat, so this call starts
            // every periodic loop.
            checkScanCountValid(MSG_CHECK_SCAN_FIRST_TIME_VALID);
        }
    }

    /**
     * An empty project path leads to a CHECK_RESTART_APP event on every handled message until the
     * path is set.
     */
    private void checkWorkPath() {
        if (TextUtils.isEmpty(MMKVUtils.INSTANCE.getProjectPath())) {
            sendBroadcast(CHECK_RESTART_APP);
        }
    }

    /**
     * Posts a non-sticky Message carrying the given code on EventBus; no system broadcast is sent.
     */
    private void sendBroadcast(int dsAutoUpgrade) {
        Message message = new Message();
        message.what = dsAutoUpgrade;
        EventBus.getDefault().post(message);
    }

    /**
     * The reachability check runs on the pool, off the handler thread; the result goes out over
     * MagicMessenger channel connect_status and as a sticky EventBus Message with what 150001 and
     * obj 1 or 0, and the next check is queued 5000 ms later.
     */
    private void checkNetStatus() {
        mThreadPool.execute(() -> {
            boolean isAccess = NetWorkUtils.isNetworkAvailable();
            mNetStatus = isAccess ? 1 : 0;
            Bundle bundle = new Bundle();
            bundle.putString("type", "internet");
            bundle.putInt("net_status", mNetStatus);
            MagicMessenger.post("connect_status", bundle);
            Message msg = new Message();
            msg.what = 150001;
            msg.obj = isAccess ? 1 : 0;
            EventBus.getDefault().postSticky(msg);
            mHandler.sendEmptyMessageDelayed(CHECK_NET_STATUS_MSG, CHECK_NET_STATUS_DELAY);
        });

    }

    /**
     * 判断检测技术次数是否跨天，如果跨天则清除数据库中计数数据
     */
    public void checkScanCountValid(int what) {
        if (checkInitialized()) {

            mThreadPool.execute(() -> {
                //判断获取次数是否跨天
                long lastDay = mSharedFileUtils.getScanCountFirstTime() / (1000 * 60 * 60 * 24);
                long nowDay = (System.currentTimeMillis() - (1000 * 60 * 60 * 16)) / (1000 * 60 * 60 * 24);
                if (nowDay != lastDay) {
                    DbManager dbManager = ScanCountDbManager.getScanCountDbManager(new File(getApplication().getCacheDir(), ScanCountDbManager.DB_SUB_FILE_PATH).getAbsolutePath());
                    //数据库不存在时就不会自动创建，所以添加此判断
                    if (dbManager.getDatabase() != null && dbManager.getDatabase().isOpen()) {
                        ScanCountDbManager.clearScanCountData(dbManager);
                    }
                    mSharedFileUtils.saveScanCountFirstTime(0);
                }
                // Re-queued every 60000 ms whether or not data was cleared; the loop keeps running
                // while the device stays initialized.
                mHandler.sendEmptyMessageDelayed(what, CHECK_SCAN_FIRST_TIME_DELAY);
            });
        }
    }

    /**
     * Stores the check code in ScanConfig and passes it to the init presenter, creating one with
     * mActivity as its context if none exists yet.
     */
    private void confirmDeviceTokenInit(String mInitCheckCode) {
        ScanConfig.mInitCheckCode = mInitCheckCode;
        if (mInitScanPresenter == null) {
            mInitScanPresenter = new InitScanPresenter(mActivity, mSharedFileUtils, this);
        }
        mInitScanPresenter.setPushSnAndConfirmInit(mInitCheckCode);
    }

    /**
     * Unlike the other loops, the GPS upload runs on the handler thread. The interval is in
     * seconds: 30 re-posts code 0 after 30000 ms, and 0 or less ends the loop.
     */
    private void commitGps(int what) {
        if (checkInitialized()) {
            int checkDuring = mSharedFileUtils.getDsGpsCheckDuring();
            if (checkDuring > 0) {
                commitLocal();
                mHandler.sendEmptyMessageDelayed(what, checkDuring * 1000);
            }
        }
    }

    private void commitDetectionState(int what) {
        if (checkInitialized()) {
            mThreadPool.execute(() -> {
                int dsStateDuring = mSharedFileUtils.getDetectionStateCheckDuring();
                if (dsStateDuring > 0) {
                    // The scan counts are read on the pool thread and sent as a type-1 heartbeat
                    // together with the stored VCI activation error count.
                    String countJson = ScanCountDbManager.getScanCountJson(getBaseContext(), mSharedFileUtils.getVciActiveErrorCount());
                    CommitHeartbeatPresenter.getInstance().commitHeartbeat(1, countJson);
                    mHandler.sendEmptyMessageDelayed(what, dsStateDuring * 1000);
                }
            });
        }
    }

    /**
     * Builds a type-2 RunningTime report. After a failed upload the state is forced to 2 and
     * noUploadTime is the gap since that failure: a failure at T and a next run at T+60000 sends
     * 60000. The callback records only the first failure and clears it on the next success.
     */
    private void commitRunningTime(int what, int state) {
        if (checkInitialized()) {
            mThreadPool.execute(() -> {
                int checkDuring = mSharedFileUtils.getRunningTimeCheckDuring();
                if (checkDuring > 0) {
                    RunningTime runningTime = new RunningTime();
                    runningTime.setTime(System.currentTimeMillis());
                    if (mMissHeartbeatTime != 0) {
                        runningTime.setState(2);
                        long noUploadTime = System.currentTimeMillis() - mMissHeartbeatTime;
                        runningTime.setNoUploadTime(noUploadTime);
                    } else {
                        runningTime.setState(state);
                    }
                    ICommitHeartbeatCallback callback = new ICommitHeartbeatCallback() {
                        @Override
                        public void commitHeartbeatSuccess(int type) {
                            if (mMissHeartbeatTime != 0) {
                                mMissHeartbeatTime = 0;
                            }
                        }

                        @Override
                        public void commitHeartbeatFailure(int type, Throwable throwable) {
                            if (mMissHeartbeatTime == 0) {
                                mMissHeartbeatTime = System.currentTimeMillis();
                            }
                        }
                    };

                    // The callback is set on the shared presenter just before this commit is sent.
                    CommitHeartbeatPresenter.getInstance().setCallback(callback).commitHeartbeat(2, GsonUtils.toJsonStr(runningTime));
                    mHandler.sendEmptyMessageDelayed(what, checkDuring * 1000);
                }
            });
        }
    }

    /**
     * Acknowledges a push by sending its serial as a type-3 heartbeat; nothing is sent before
     * initialization.
     */
    private void commitPushConfirm(String pushInfoSn) {
        if (checkInitialized()) {
            CommitHeartbeatPresenter.getInstance().commitHeartbeat(3, pushInfoSn);
        }
    }


    /**
     * Package info is read on the calling thread; version code and name go out as the heartbeat
     * type given by what (4 from every caller here), repeating after the stored app interval in
     * seconds.
     */
    private void commitAppVersion(int what) {
        PackageInfo packageInfo = getAppInfo(getApplicationContext());
        if (checkInitialized() && packageInfo != null) {
            if (mSharedFileUtils != null) {
                mThreadPool.execute(() -> {
                    int checkDuring = mSharedFileUtils.getHeartbeatDsAppDuring();
                    if (checkDuring > 0) {
                        HeartbeatAppVersion appVersion = new HeartbeatAppVersion();
                        appVersion.setVersion(packageInfo.versionCode);
                        appVersion.setVersionName(packageInfo.versionName);
                        CommitHeartbeatPresenter.getInstance().commitHeartbeat(what, GsonUtils.toJsonStr(appVersion));
                        mHandler.sendEmptyMessageDelayed(what, checkDuring * 1000);
                    }
                });
            }
        }
    }

    /**
     * Sent as type 5 only when initialized and the device-state heartbeat switch is on; otherwise
     * the state change goes unreported.
     */
    private void commitDsRunningState(int state, String checkNum, String stateContent) {
        if (checkInitialized()) {
            if (mSharedFileUtils != null && mSharedFileUtils.getOpenHeartbeatDsState()) {
                LogUtil.de("TAG", " commitDsRunningState   -----> state : " + state + ",stateMask :" + checkNum + " , stateContent : " + stateContent);
                DsRunningState runningState = new DsRunningState();
                runningState.setState(state);
                runningState.setTime(System.currentTimeMillis());
                runningState.setCheckNum(checkNum);
                runningState.setContent(stateContent);
                CommitHeartbeatPresenter.getInstance().commitHeartbeat(5, GsonUtils.toJsonStr(runningState));
            }
        }
    }

    /**
     * Needs a stored bound-device list, a default device and an activity, otherwise it leaves the
     * connection untouched. Each bound VciDevice is copied into a BandVci, the shared connection
     * receives the default address, PIN, serial and the data listener, and auto-connect discovery
     * starts only when no device is connected.
     */
    private void initBluetoothService(DataTransferService bluetoothService) {
        BluetoothConnect mConnect = BluetoothConnect.getInstance();
        ArrayList<VciDevice> bindedVciList = new ArrayList<>();
        String json = mSharedFileUtils.getUserBandVciList();
        VciDevice device = null;
        if (!TextUtils.isEmpty(json)) {
            bindedVciList = GsonUtils.fromJson(json, new TypeToken<List<VciDevice>>() {
            }.getType());
            device = GetDefaultDevcie.getDefualtDevice(mSharedFileUtils);
        }
        if (device != null && mActivity != null) {
            List<BandVci> list = new ArrayList<>();
            for (VciDevice vciDevice : bindedVciList) {
                BandVci bandVci = new BandVci();
                bandVci.setBluetoothadd(vciDevice.getBluetoothadd());
                bandVci.setIsdefault(vciDevice.getIsdefault());
                bandVci.setVcisn(vciDevice.getVcisn());
                bandVci.setPairingpwd(vciDevice.getPairingpwd());
                list.add(bandVci);
            }
            mConnect.setAppContext(mActivity)
                    .setDefaultAddr(BluetoothUtils.strToBluetoothAddr(device.getBluetoothadd()))
                    .setDefaultPIN(device.getPairingpwd())
                    .setDefaultSN(device.getVcisn())
                    .setBandDevices(list)
                    .setReceiverDataListener(bluetoothService);

            if (!mConnect.isBluetoothConnecte()) {
                mConnect.setAutoConnect(true);
                mConnect.startDiscovery();
            }
        }
    }

    /**
     * Only stored here; initFinish applies it, so it takes effect only if set before init
     * completes.
     */
    public void setBluetoothService(DataTransferService bluetoothService) {
        mBluetoothService = bluetoothService;
    }

    /**
     * Becomes the context for badges, media, app monitoring and Bluetooth; while it is null those
     * calls receive null.
     */
    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    /**
     * Entry point that makes checkInitialized possible. For the IMS_SCAN flavor it starts init
     * and, if the stored flag already says initialized, the heartbeat, app-info check and upgrade
     * timer; other flavors only store the settings.
     */
    public void setSharedUtilsToStartHeartbeat(SharedFileUtils sharedFileUtils, String flavor) {
        mSharedFileUtils = sharedFileUtils;
        if (mInitScanPresenter == null) {
            mInitScanPresenter = new InitScanPresenter(this, mSharedFileUtils, this);
        }
        if (flavor.equals("IMS_SCAN")) {
            initScan();
            startHeartbeat();
            checkAppInfo();
            checkDsUpgradeDelay();
        }
    }

    /**
     * Returns early once the pool is shut down, since execute would then throw. Caches package
     * name, version code and name in MMKV; if a stored update record exists for this version code,
     * its verify value is saved and used to confirm the update.
     */
    private void checkAppInfo() {
        if (mThreadPool.isShutdown()) {
            return;
        }
        mThreadPool.execute(() -> {
            if (checkInitialized() && mDsApkUpdatePresenter != null) {
                PackageInfo packageInfo = getAppInfo(getApplicationContext());
                if (packageInfo != null) {
                    MMKVUtils.INSTANCE.saveAppVersionCode(packageInfo.versionCode);
                    MMKVUtils.INSTANCE.saveAppVersionName(packageInfo.versionName);
                    MMKVUtils.INSTANCE.saveAppPackageName(packageInfo.packageName);

                    ApkUpdateInfo appVersionInfo = DsAppVersionDbManager.getAppVersionInfo(MMKVUtils.INSTANCE.getAppVersionCode());
                    if (appVersionInfo != null) {
                        MMKVUtils.INSTANCE.saveAppVerifyValue(appVersionInfo.getVerifyValue());
                        mDsApkUpdatePresenter.confirmApkUpdate(MMKVUtils.INSTANCE.getAppVerifyValue());
                    }
                }
            }
        });
    }

    /**
     * Empty: results from mDsApkUpdatePresenter are not used, and startAutoDownloadAPK supplies
     * its own callback.
     */
    @Override
    public void apkUpdateInfo(int resultCode, ApkUpdateInfo object) {
    }

    @Override
    public void checkApkUpdateFailure(Throwable e) {
    }

    /**
     * Receives fixes every 2000 ms from the client built in initLocationOption. Each fix is stored
     * converted to WGS-84 for commitLocal's first choice, and in the client's bd09ll form in MMKV
     * and, when present, in SharedFileUtils as the fallback.
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            double lat = location.getLatitude();
            double lng = location.getLongitude();
            double radius = location.getRadius();
            String coorType = location.getCoorType();
            int errorCode = location.getLocType();
            // The converter takes longitude first and returns longitude at index 0 and latitude at
            // index 1.
            double[] ds84 = CoordinateTransformUtils.bd09towgs84(lng, lat);
            double wgs84Lon = ds84[0];
            double wgs84Lat = ds84[1];
            DsGPSInfo gpsInfo84 = new DsGPSInfo(String.valueOf(wgs84Lat), String.valueOf(wgs84Lon), System.currentTimeMillis());
            MMKVUtils.INSTANCE.saveWgs84GpsInfo(gpsInfo84);
            DsGPSInfo dsGPSInfo = new DsGPSInfo(String.valueOf(lat), String.valueOf(lng), System.currentTimeMillis());
            MMKVUtils.INSTANCE.saveDsGpsInfo(dsGPSInfo);
            String json = GsonUtils.toJsonStr(dsGPSInfo);
            if (mSharedFileUtils != null) {
                mSharedFileUtils.saveDsGpsInfo(json);
            }
        }
    }

    private long getElapsedRealTime() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Chooses the type-0 payload: the stored WGS-84 fix when both coordinates are present, else
     * the stored bd09ll JSON, with the literal "0,0" only when SharedFileUtils is not set.
     * Synchronized so overlapping callers send one at a time.
     */
    public synchronized void commitLocal() {
        String request = "0,0";
        DsGPSInfo gpsInfo = MMKVUtils.INSTANCE.getWgs84GpsInfo();
        if (gpsInfo != null && !TextUtils.isEmpty(gpsInfo.getLat()) && !TextUtils.isEmpty(gpsInfo.getLon())) {
            request = GsonUtils.toJsonStr(gpsInfo);
        } else if (mSharedFileUtils != null) {
            request = mSharedFileUtils.getDsGpsInfo();
        }
        CommitHeartbeatPresenter.getInstance().commitHeartbeat(0, request);
    }

    /**
     * 初始化定位参数
     */
    private void initLocationOption() {
        // Any exception during setup is caught and printed, leaving location updates off;
        // onDestroy's null check covers a client that was never created.
        try {
            mLocationClient = new LocationClient(getApplicationContext());
            LocationClientOption locationOption = new LocationClientOption();
            MyLocationListener locListener = new MyLocationListener();
            mLocationClient.registerLocationListener(locListener);//注册监听函数
            //可选，设置定位模式，默认高精度
            locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            //可选，设置返回经纬度坐标类型，默认gcj02
            //gcj02：国测局坐标；
            //bd09ll：百度经纬度坐标；
            //bd09：百度墨卡托坐标；
            //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
            locationOption.setCoorType("bd09ll");
            //可选，设置发起定位请求的间隔，int类型，单位ms
            //如果设置为0，则代表单次定位，即仅定位一次，默认为0
            //如果设置非0，需设置1000ms以上才有效
            locationOption.setScanSpan(2000);
            // 设置获取地址信息
            locationOption.setIsNeedAddress(true);
            //可选，设置是否需要地址描述
            locationOption.setIsNeedLocationDescribe(true);
            //可选，设置是否需要设备方向结果
            locationOption.setNeedDeviceDirect(false);
            //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
            locationOption.setLocationNotify(true);
            //可选，定位SDK内部是一个service，并放到了独立进程。
            //设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
            locationOption.setIgnoreKillProcess(true);
            locationOption.setIsNeedLocationDescribe(true);//可选，是否需要位置描述信息，默认为不需要，即参数为false
            locationOption.setIsNeedLocationPoiList(true);//可选，是否需要周边POI信息，默认为不需要，即参数为false
            locationOption.SetIgnoreCacheException(false);//可选，是否收集Crash信息，默认收集，即参数为false
            locationOption.setOpenGps(true);//可选，GPS前打开，默认为false
            locationOption.setIsNeedAltitude(false);//可选，设置是否需要海拔高度信息，默认不需要，即参数为false
            //可选，开启低功耗定位模式的回调
            locationOption.setOpenAutoNotifyMode();
            locationOption.setOpenAutoNotifyMode(5000, 1, 1);//可选，设置模式
            mLocationClient.setLocOption(locationOption);
            mLocationClient.start();//开始定位
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gate used by nearly every report: false until a client supplies SharedFileUtils and until
     * its stored initialized flag is true.
     */
    private boolean checkInitialized() {
        return mSharedFileUtils != null && mSharedFileUtils.getScanIsInitialized();
    }


    @Subscribe(priority = 1000, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Message msg) {

    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Stops updates held by the BDLocationUtils singleton; the service's own mLocationClient
        // keeps running until onDestroy.
        BDLocationUtils.getInstance(this).stopGetLocation();
        return super.onUnbind(intent);
    }

    /**
     * 设备app是否在前台
     *
     * @param context 当前activity的context
     * @return 判断结果
     */
    public boolean IsForeground(Context context) {
        // Looks only at the top task from getRunningTasks(1); since API 21 that call returns only
        // the caller's own tasks, and a null or empty list gives false.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> appProcesses = activityManager.getRunningTasks(1);
        if (appProcesses != null && !appProcesses.isEmpty()) {
            ComponentName componentName = appProcesses.get(0).topActivity;
            return componentName.getPackageName().equals(context.getPackageName());
        } else {
            return false;
        }
    }

    /**
     * Returns null for a null context or any lookup failure; flag 0 asks for basic package info
     * only.
     */
    public PackageInfo getAppInfo(Context context) {
        if (context != null) {
            try {
                PackageManager mPackageManager = context.getPackageManager();
                return mPackageManager.getPackageInfo(context.getPackageName(), 0);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Runs the firmware, resource and APK checks only when no Bluetooth device is connected, no
     * upgrade is in progress and auto upgrade is on; in every case it re-arms its own timer and
     * may clear stale ignore markers.
     */
    private void startDsUpgrade() {
        LogUtil.de("TAG", "checkDsUpgradeDelay()");
        LogUtil.de("TAG", "DsUpgradeManager.getInstance().isBusy : " + DsUpgradeManager.isBusy);
        if (!BluetoothConnect.getInstance().isConnected() && !DsUpgradeManager.isBusy) {
            if (mSharedFileUtils != null && mSharedFileUtils.getDsAutoUpgrade()) {
                DsUpgradeManager.getInstance().setCallback(new IDsUpgradeCallback() {
                    @Override
                    public void progress(int totalCount, int updateCount) {
                    }

                    @Override
                    public void onFinish() {
                        LogUtil.de("TAG", "startDsUpgradeFinish() mTotalCount : ");
                    }
                });
                // Unzip bookkeeping is queued on the pool before the firmware check starts.
                checkUnzipResource();
                DsUpgradeManager.getInstance().startCheck(this, false);
                startAutoDownloadAPK();
            }
        }
        checkDsUpgradeDelay();
        checkIgnoreUpdateAvailable();
    }

    /**
     * Locks on the class so two queued runs cannot both fill in unzip sizes. Entries with
     * unzipSize 0 get the archive size computed and saved; if the list is not empty, the handler
     * is asked to post DS_AUTO_UPGRADE.
     */
    private void checkUnzipResource() {
        mThreadPool.execute(() -> {
            synchronized (HeartbeatService.class) {
                List<Progress> diagnoseResourceList = DsDownloadResourceDB.getDsDownloadProgressList();
                if (diagnoseResourceList.size() > 0) {
                    for (Progress progress : diagnoseResourceList) {
                        if (progress.unzipSize == 0) {
                            progress.unzipSize = DsUnzipManager.getZipSize(progress.filePath);
                            DsDownloadResourceDB.saveDsDownloadProgress(progress);
                        }
                    }
                    mHandler.sendEmptyMessage(DS_RESOURCE_UNZIP_UPGRADE);
                }
            }
        });
    }


    /**
     * Ignore markers for route versions and diagnostic resources are cleared at most once per
     * 180000 ms: with the last clear at T, a tick at T+120000 does nothing and one at T+200000
     * clears them and saves the new time.
     */
    private void checkIgnoreUpdateAvailable() {
        if (System.currentTimeMillis() - mSharedFileUtils.getDsUpdateIgnoreTime() > 3 * 60 * 1000) {
            mThreadPool.execute(() -> {
                LogUtil.de("TAG", "###checkIgnoreUpdateAvailable()");
                VciDBManager.clearRouteVersionIgnoreInfo();
                DsDownloadResourceDB.clearDsDiagnoseResourceIgnoreInfo();
                mSharedFileUtils.saveDsUpdateIgnoreTime(System.currentTimeMillis());
            });
        }
    }

    /**
     * Keeps a single pending START_DS_UPGRADE_MSG by removing any queued one before scheduling;
     * the interval is in seconds, e.g. 3600 gives 3600000 ms, and 0 or less schedules nothing new.
     */
    private void checkDsUpgradeDelay() {
        if (checkInitialized()) {
            if (mSharedFileUtils != null) {
                int dsUpgradeDelay = mSharedFileUtils.getRegularReportTime();
                if (dsUpgradeDelay > 0) {
                    mHandler.removeMessages(START_DS_UPGRADE_MSG);
                    mHandler.sendEmptyMessageDelayed(START_DS_UPGRADE_MSG, dsUpgradeDelay * 1000);
                }
            }
        }
    }


}
