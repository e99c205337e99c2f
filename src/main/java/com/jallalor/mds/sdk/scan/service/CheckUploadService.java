/*
 * Keeps finished scan reports on disk and uploads them one at a time in the background. saveReport
 * filters a result, adds a GPS fix when it lacks one, and writes it as JSON through the cache on
 * the thread pool. An alarm broadcast, caught by UploadReceiver, starts a pass that picks one
 * stored report and hands it to the upload presenter. The presenter's callbacks delete or keep the
 * file, and on success they start the next pass. mReportFile, checked and set under mCheckLock,
 * keeps a pass from starting a second upload while one is running.
 */
package com.jallalor.mds.sdk.scan.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.location.BDLocationUtils;
import com.jallalor.mds.sdk.location.CoordinateTransformUtils;
import com.jallalor.mds.sdk.okhttp.utils.NetWorkUtils;
import com.jallalor.mds.sdk.scan.bean.ScanResult;
import com.jallalor.mds.sdk.scan.presenter.CacheUploadData;
import com.jallalor.mds.sdk.scan.presenter.ICacheUploadData;
import com.jallalor.mds.sdk.scan.presenter.IUploadReportCallback;
import com.jallalor.mds.sdk.scan.presenter.UploadReportPresenter;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.utils.VINUtil;
import com.jallalor.mds.sdk.vin.AlarmManagerUtil;
import com.jallalor.mds.sdk.vin.FileUtils;
import com.jallalor.mds.sdk.vin.bean.RspDiagnoseUploadQuery;
import com.jallalor.mds.sdk.xml.model.callServiceUtils.interceptor.TokenInterceptor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @Description 检测是否有未上传的上传信息
 */
public class CheckUploadService extends Service implements IUploadReportCallback {
    /**
     * Broadcast action that startCheck both schedules with the alarm and matches in the receiver's
     * filter, so each time the alarm fires it reaches UploadReceiver.
     */
    public static final String CHECK_UPLOAD = "com.jallalor.diagnosis.check.upload";
    private static final int FLAG_OF_DURING_TIME = 1;
    private static final int RECEIVER_ID = 1;
    /**
     * Sized to the CPU count in onCreate. Once stopCheck shuts it down, startCheckState,
     * checkDiagnosisUploadData and saveReportJson return without submitting anything.
     */
    private ExecutorService mThreadPool;
    private UploadReceiver mReceiver = new UploadReceiver();
    private ScanResult mScanResult;
    /**
     * Results waiting for a location fix. Entries are added and drained while holding the
     * service's monitor, so a fix that arrives during saveReport neither loses nor repeats an
     * entry.
     */
    private final List<ScanResult> mLocatingResults = new ArrayList<>();
    private UploadReportPresenter mUploadReportPresenter;
    private ICacheUploadData mCacheUploadData;
    /**
     * Report currently being uploaded; set on a pool thread and cleared once its upload ends.
     */
    private volatile File mReportFile;
    /**
     * Makes the test of mReportFile and the pick of the next file a single step across pool
     * threads.
     */
    private final Object mCheckLock = new Object();
    private SharedFileUtils mSharedFileUtils;
    private String projectFolderName;//区分模块产物
    private String mProjectName;//区分模块产物
    private String buildFlave;

    @Override
    public void startReportUpload() {

    }

    @Override
    public void uploadReportError(String msg, int errorCode) {
        // Runs first, so a report that is over a day old while there is no network is deleted
        // before the error code is looked at.
        checkFileAvailability();
        //错误码260时删除数据
        if (errorCode == 260) {
            try {
                FileUtil.deleteFileS(mReportFile);
            } catch (Exception e) {
                FileUtil.deleteFileSafely(mReportFile);
                e.printStackTrace();
            }
        }
        // The file of any other error stays on disk for the next pass.
        mReportFile = null;
    }

    @Override
    public void uploadReportFinish(RspDiagnoseUploadQuery rspUpload) {
        checkFileAvailability();
        if (mReportFile != null) {
            //上传成功删除 诊断数据
            try {
                FileUtil.deleteFileS(mReportFile);
            } catch (Exception e) {
                FileUtil.deleteFileSafely(mReportFile);
                e.printStackTrace();
            }
            mReportFile = null;
        }
        // A success starts another pass at once, so stored reports drain one upload at a time
        // until none are left. An error restarts nothing, and the next alarm tries again.
        startCheckState();
    }

    /**
     * Drops the current report only when the network state reads 0 and the file was last modified
     * more than 24*60*60*1000 = 86,400,000 ms ago. A file 25 hours old is deleted; one 23 hours
     * old is kept. mReportFile is cleared only if the delete reports success.
     */
    private void checkFileAvailability() {
        if (mReportFile != null) {
            int netWorkState = NetWorkUtils.isNetworkAvailable(getBaseContext());
            long timeStamp = System.currentTimeMillis() - mReportFile.lastModified();
            //如果没网络，且数据文件超过一天，删除文件
            if (netWorkState == 0 && timeStamp > 24 * 60 * 60 * 1000) {
                boolean ret = FileUtils.deleteFile(mReportFile);
                if (ret) {
                    mReportFile = null;
                }
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // projectFolderName is whatever the field holds at this moment; setProjectFolderName
        // forwards any later value.
        mCacheUploadData = new CacheUploadData(projectFolderName);
        mUploadReportPresenter = new UploadReportPresenter(this);
        mThreadPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        // Registers the receiver and the alarm here, so a pass can run before any setter has been
        // called.
        startCheck();
    }

    public void setSharedFileUtils(SharedFileUtils sharedFileUtils) {
        mSharedFileUtils = sharedFileUtils;
    }

    /**
     * Starts a pass; it is called by each alarm and after each successful upload. The task queued
     * here itself queues the real scan, so a pass takes two hops on the pool.
     */
    public synchronized void startCheckState() {
        if (mThreadPool.isShutdown()) {
            return;
        }
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                checkDiagnosisUploadData();
            }
        });
    }

    private synchronized void checkDiagnosisUploadData() {
        if (mThreadPool.isShutdown()) {
            return;
        }
        mThreadPool.execute(() -> {
            // 没网络上传啥
            if (!NetWorkUtils.isNetworkAvailable()) {
                return;
            }
            // 扫描未初始化时不上传
            if ("IMS_SCAN".equals(getProjectName())) {
                if (mSharedFileUtils == null || !mSharedFileUtils.getScanIsInitialized()) {
                    return;
                }
            }
            // 扫描手机未初始化或没有默认设备时不上传
            if ("IMS_SCAN_PHONE".equals(getProjectName())) {
                if (mSharedFileUtils == null || !mSharedFileUtils.getScanIsInitialized() || MMKVUtils.INSTANCE.getSpDefaultDevice() == null) {
                    return;
                }
            }
            // The folder is created if missing, so listFiles below reads an existing directory.
            File sdcardFile = new File(mCacheUploadData.getUploadFilePath(projectFolderName));
            if (!sdcardFile.exists()) {
                sdcardFile.mkdirs();
            }
            synchronized (mCheckLock) {
                // A report still uploading is not picked again.
                if (mReportFile != null) {
                    return;
                }
                // Only files accepted by UploadDataFilter count, and only the first is taken. The
                // order of listFiles is left to the file system, so which report goes first is not
                // fixed.
                File[] files = sdcardFile.listFiles(new FileUtil.UploadDataFilter());
                if (files != null && files.length > 0) {
                    // Set before the upload so that later passes see it and return early; the
                    // presenter callbacks clear it.
                    mReportFile = files[0];
                    String baseInfo = mCacheUploadData.loadReport(mReportFile.getName());
                    try {
                        // 使用报告中的设备SN号，并清除已有token
                        Config.APPLY_TOKEN_DEVICE_SN = JSON.parseObject(baseInfo, ScanResult.class).getVciSN();
                        TokenInterceptor.clearToken();
                        com.jallalor.mds.sdk.vin.network.interceptor.TokenInterceptor.clearToken();
                    } catch (Exception e) {
                        e.printStackTrace();
                        FileUtil.deleteFileSafely(mReportFile);
                        mReportFile = null;
                        return;
                    }
                    // The outcome arrives through uploadReportFinish or uploadReportError, which
                    // release mReportFile.
                    mUploadReportPresenter.uploadReport(baseInfo);//直接上传到服务器
                }
            }

        });
    }

    /**
     * Only results with at least one activate-info entry are stored. A null result or an empty
     * list is ignored, although mScanResult still records it.
     */
    public synchronized void saveReport(ScanResult result) {
        mScanResult = result;
        if (result != null && result.getActivateInfoList() != null && result.getActivateInfoList().size() > 0) {
            result.setFinishType(1);
            //如果不是有效的VIN码，判断当前Vin码是否obd-vin码，如果是则直接置0
            if (!VINUtil.checkVIN(result.getVinCode())) {
                if (VINUtil.isObdVin(result.getVinCode())) {
                    result.setVinCode("0");
                }
            }
            // A null or empty GPS string sends the result through a location request, which saves
            // it later; otherwise it is saved now.
            if (TextUtils.isEmpty(result.getGps())) {
                addLocationToResult(result);
            } else {
                saveReportJson(mScanResult);
            }
        }
    }

    private synchronized void saveReportJson(ScanResult result) {
        if (result != null && !mThreadPool.isShutdown()) {
            mThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // DisableCircularReferenceDetect makes fastjson write each repeated object
                        // in full instead of as a "$ref" reference. Errors are only printed, and
                        // the result is then not cached.
                        String json = JSON.toJSONString(result, SerializerFeature.DisableCircularReferenceDetect);
                        mCacheUploadData.saveReport(json);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void addLocationToResult(ScanResult result) {
        mScanResult = result;
        mLocatingResults.add(result);
        // Each call starts a request, and a single fix serves every result queued in
        // mLocatingResults.
        BDLocationUtils.getInstance(this).startGetLocation(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                double lat = bdLocation.getLatitude();
                double lng = bdLocation.getLongitude();
                // Converts the BD-09 fix to WGS-84. The gps string joins element 1, then element 0
                // of the returned array, separated by a comma.
                double[] latlng = CoordinateTransformUtils.bd09towgs84(lng, lat);
                String gpsStr = latlng[1] + "," + latlng[0];
                // A new request replaces the listener of the last, so every result still waiting
                // for a location is saved here.
                synchronized (CheckUploadService.this) {
                    for (ScanResult waiting : mLocatingResults) {
                        waiting.setGps(gpsStr);
                        // Saving goes through mHandler, whose handleMessage calls saveReportJson,
                        // instead of running inside the location callback.
                        mHandler.obtainMessage(0, waiting).sendToTarget();
                    }
                    mLocatingResults.clear();
                }
                // Location updates stop after the first fix.
                BDLocationUtils.getInstance(CheckUploadService.this).stopGetLocation();
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new binder is returned on each bind; callers use getService to reach the setters.
        return new CheckUploadBinder();
    }

    private Handler mHandler = new UploadHandler(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopCheck();
    }

    public synchronized void stopCheck() {
        // Tasks already queued still run, while new submissions are turned away by the isShutdown
        // checks.
        mThreadPool.shutdown();
        unregisterReceiver(mReceiver);
    }

    public void startCheck() {
        // Passes Flag.MINUTE, FLAG_OF_DURING_TIME (1) and RECEIVER_ID (1) to AlarmManagerUtil
        // under action CHECK_UPLOAD.
        AlarmManagerUtil.setAlarm(getBaseContext(), CHECK_UPLOAD, AlarmManagerUtil.Flag.MINUTE, FLAG_OF_DURING_TIME, RECEIVER_ID, "定时上传数据", 0);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(CHECK_UPLOAD);
        registerReceiver(mReceiver, intentFilter);
    }

    public String getProjectFolderName() {
        return projectFolderName;
    }

    public void setProjectFolderName(String projectFolderName) {
        // Before onCreate the value is only kept in the field that onCreate hands to
        // CacheUploadData; after that, the cache is updated as well.
        this.projectFolderName = projectFolderName;
        if (mCacheUploadData != null) {
            mCacheUploadData.setProjectFolderName(projectFolderName);
        }
    }

    public void setProjectName(String projectName) {
        mProjectName = projectName;
        if (mCacheUploadData != null) {
            mCacheUploadData.setProjectName(projectName);
        }
    }

    public String getProjectName() {
        return mProjectName;
    }

    public class CheckUploadBinder extends Binder {
        public CheckUploadService getService() {
            return CheckUploadService.this;
        }
    }

    private static class UploadHandler extends BaseHandler<CheckUploadService> {
        /**
         * Read from getRef once, when the handler is built.
         */
        private final CheckUploadService mRef = getRef();

        public UploadHandler(CheckUploadService ref) {
            super(ref);
        }


        @Override
        public void handleMessage(Message msg) {
            mRef.saveReportJson((ScanResult) msg.obj);
        }
    }

    public class UploadReceiver extends AlarmManagerUtil.AlarmReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);
            LogUtil.de("TAG", "CheckScanResultService... Upload ");
            // Each alarm broadcast starts a pass after the base receiver has handled it.
            startCheckState();
        }
    }

}
