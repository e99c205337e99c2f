/*
 * Runs a chained upgrade check for VCI route data, the brand-from-VIN library and data-stream
 * diagnosis resources, and reports progress and completion to one IDsUpgradeCallback. startCheck
 * posts the first step to mHandler. The steps do database or network work on mThreadPool or in
 * service callbacks, then post the next step's code back, so UpdateHandler.handleMessage is the
 * single dispatcher. The sequence runs from getVciPathVersion through requestVciPathVersion,
 * checkIgnoreVciPathUpdate, optional startDownloadVciPath and checkBrandFromVinUpdate, and reaches
 * startDiagnoseDownload in auto mode with queued brands or after formatDiagnoseDownloadData picks
 * resources. The static isBusy flag blocks a second run until the finish message or reStareAuto
 * clears it, while mProgressCount and mTotalCount are shared counters that callbackFinish aligns
 * before the last report.
 */
package com.jallalor.mds.sdk.vin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.common.utils.VersionUtils;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.httpbean.DownloadVehicleData;
import com.jallalor.mds.sdk.httpbean.VehicleData;
import com.jallalor.mds.sdk.okhttp.db.OkHttpDownloadDB;
import com.jallalor.mds.sdk.okhttp.download.OkHttpDownloadManager;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.vin.bean.DiagnosePathInfo;
import com.jallalor.mds.sdk.vin.bean.DsDiagnoseResourceIgnoreInfo;
import com.jallalor.mds.sdk.vin.bean.RouteVersionIgnoreInfo;
import com.jallalor.mds.sdk.vin.bean.RouteVersionInfo;
import com.jallalor.mds.sdk.vin.bean.RspDsPathResourceQuery;
import com.jallalor.mds.sdk.vin.bean.UploadDiagnoseInfoRequest;
import com.jallalor.mds.sdk.vin.db.DsDownloadResourceDB;
import com.jallalor.mds.sdk.vin.network.IVinService;
import com.jallalor.mds.sdk.vin.network.VinService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Codes 0 to 4 report to the callback and codes 1001 to 1007 drive the check steps; both groups go
 * through the same Handler, so their values must stay distinct.
 */
@Deprecated
public class DsUpgradeManager {
    /**
     *  最多下载数据流诊断车型数量
     */
    public static final int MAX_DS_RESOURCE_DOWNLOAD_COUNT = 3;

    /**
     * Static and shared by every caller: set in startCheck and pauseAuto, cleared only by the
     * CALLBACK_FINISH_MSG case and reStareAuto; while true, startCheck returns without starting a
     * run.
     */
    public static boolean isBusy = false;

    /**
     * Read when each progress or finish message is handled, so a callback set mid-run receives the
     * later events; with null those events are dropped, but isBusy is still cleared.
     */
    private IDsUpgradeCallback mCallback;
    private final Handler mHandler;

    /**
     * Start, update-info and error codes are accepted by handleMessage but do nothing there.
     */
    private static final int CALLBACK_ON_START_MSG = 0;
    private static final int CALLBACK_FINISH_MSG = 1;
    private static final int CALLBACK_UPDATE_INFO_MSG = 2;
    private static final int CALLBACK_PROGRESS_MSG = 3;
    private static final int CALLBACK_ERROR_MSG = 4;

    /**
     * REQUEST_VCI_PATH_NEW_VERSION and REQUEST_DIAGNOSE_NEW_VERSION carry their JSON as msg.obj;
     * the other step codes are sent empty.
     */
    private static final int GET_VCI_PATH_VERSION = 1001;
    private static final int FINISH_CHECK_VCI_PATH_IGNORE_UPDATE_INFO = 1002;
    private static final int REQUEST_VCI_PATH_NEW_VERSION = 1003;
    private static final int CHECK_BRAND_FROM_VIN_UPDATE = 1004;
    private static final int CHECK_NET_GET_DIAGNOSE_VERSION = 1005;
    private static final int REQUEST_DIAGNOSE_NEW_VERSION = 1006;
    private static final int START_DOWNLOAD_DIAGNOSE_DATA = 1007;

    private final IVinService mVinService;
    /**
     * Used for the VCI route download and as a presence check in the ignore-result step; the
     * brand-from-VIN check builds its own VciUpdateManager instead.
     */
    private final VciUpdateManager mVciUpdateManager;
    private final DsDiagnoseResourceUpdatePresenter mDiagnoseResourceUpdatePresenter;

    /**
     * mProgressCount counts finished or failed items and mTotalCount the expected items; both go
     * to IDsUpgradeCallback.progress. mTotalCount is public and is reset only by a manual
     * startCheck, so auto runs add to the previous total.
     */
    private int mProgressCount = 0;
    public int mTotalCount = 0;
    /**
     * Static, so its contents outlive a single run; a manual start clears it, and in auto mode a
     * non-empty list replaces diagnoseBrandList before the diagnosis download.
     */
    private static final List<DownloadVehicleData> alreadyDownloadList = new ArrayList<>();
    /**
     * 需要下载的诊断数据
     */
    private List<DownloadVehicleData> diagnoseBrandList = new ArrayList<>();

    /**
     * Sized to the processor count at construction; database reads, ignore-table writes and list
     * filtering run here instead of inside handleMessage.
     */
    private final ExecutorService mThreadPool;

    /**
     * Set on each started run; auto mode downloads route updates and queued brands, while manual
     * mode only counts route updates into mTotalCount.
     */
    public boolean mAutoUpgrade;
    /**
     * 记录下载完成的
     */
    private final List<String> downloadFinishList = new ArrayList<>();
    /**
     * Latch that lets startDiagnoseDownload report finish only once per batch even if more
     * progress events arrive after downloadFinishList has caught up; reset when each batch starts.
     */
    private boolean mDiagnoseDownloadFinished = false;
    /**
     * Passed to the presenter for the timed query and the download tasks; overwritten on every
     * startCheck call, even one refused because a run is busy.
     */
    private LifecycleOwner mLifecycleOwner;

    /**
     * Builds the handler, service, both update helpers and the worker pool once; getInstance is
     * the only caller.
     */
    private DsUpgradeManager() {
        mHandler = new UpdateHandler(this);
        mVinService = VinService.getInstance();
        mVciUpdateManager = new VciUpdateManager(mVinService);
        mDiagnoseResourceUpdatePresenter = new DsDiagnoseResourceUpdatePresenter();

        mThreadPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
    }

    private static DsUpgradeManager dsUpgradeManager;

    /**
     * Creates the single instance on first call while holding the class lock, so concurrent first
     * calls share one object; every call takes the lock.
     */
    public static DsUpgradeManager getInstance() {
        synchronized (DsUpgradeManager.class) {
            if (dsUpgradeManager == null) {
                synchronized (DsUpgradeManager.class) {
                    if (dsUpgradeManager == null) {
                        dsUpgradeManager = new DsUpgradeManager();
                    }
                }
            }
            return dsUpgradeManager;
        }
    }

    public void setCallback(IDsUpgradeCallback callback) {
        mCallback = callback;
    }

    /**
     * Holds both the instance lock and the class lock so two callers cannot both see isBusy false.
     * A manual check resets mTotalCount and both brand lists; an auto check keeps them.
     * mProgressCount is always reset before GET_VCI_PATH_VERSION begins the chain.
     */
    public synchronized void startCheck(LifecycleOwner owner, boolean isAutoUpgrade) {
        this.mLifecycleOwner = owner;
        synchronized (DsUpgradeManager.class) {
            if (!isBusy) {
                isBusy = true;
                mAutoUpgrade = isAutoUpgrade;
                // 不是自动检测时，初始化下载数据
                if (!isAutoUpgrade) {
                    mTotalCount = 0;
                    diagnoseBrandList.clear();
                    alreadyDownloadList.clear();
                }
                mProgressCount = 0;
                mHandler.sendEmptyMessage(GET_VCI_PATH_VERSION);
                LogUtil.de("TAG", "startCheck()");
            }
            LogUtil.de("TAG", "isBusy : " + isBusy);
        }
    }

    /**
     * 从数据库中获取 Vci 路径地址
     */
    private void getVciPathVersion() {
        // Runs on the pool because VciDBManager.getRouteInfos reads the database. With no stored
        // routes json stays empty and is still posted, so the chain always reaches
        // requestVciPathVersion.
        LogUtil.de("TAG","getVciPathVersion()");
        mThreadPool.execute(() -> {
            List<RouteVersionInfo> routeInfoList = VciDBManager.getRouteInfos();

            String json = "";
            if (routeInfoList != null && routeInfoList.size() > 0) {
                List<UploadDiagnoseInfoRequest> requestList = new ArrayList<>();
                for (int i = 0; i < routeInfoList.size(); i++) {
                    RouteVersionInfo info = routeInfoList.get(i);
                    String routeName = info.getName();
                    if (routeName != null) {
                        // A name such as CHN_Demo yields country CHN and brand Demo with the
                        // route's version as maxver; a name with no underscore gives one part and
                        // is skipped.
                        String[] routeInfo = routeName.split("_");

                        if (routeInfo.length > 1) {
                            UploadDiagnoseInfoRequest request = new UploadDiagnoseInfoRequest();
                            request.setEnCountry(routeInfo[0]);
                            request.setEnBrand(routeInfo[1]);
                            request.setMaxver(info.getVersion());
                            requestList.add(request);
                        }
                    }
                }
                json = GsonUtils.toJsonStr(requestList);
            }

            // The JSON travels as msg.obj and is read back by the REQUEST_VCI_PATH_NEW_VERSION
            // case.
            Message msg = mHandler.obtainMessage();
            msg.what = REQUEST_VCI_PATH_NEW_VERSION;
            msg.obj = json;
            mHandler.sendMessage(msg);
        });
    }

    /**
     * Request failure, error response, token error and a null or unsuccessful body all skip the
     * route download and post CHECK_BRAND_FROM_VIN_UPDATE, so the chain continues whatever the
     * query returns.
     */
    private void requestVciPathVersion(String json) {
        LogUtil.de("TAG","requestVciPathVersion():" + json);
        // A null obj from the message becomes empty text before the service call.
        String vciPathJson = json == null ? "" : json;
        mVinService.dsResourceQuery(vciPathJson, new SimpleOkHttpCallback<RspDsPathResourceQuery>() {
            @Override
            public void onRequestFailure(Request request, IOException e) {
                mHandler.sendEmptyMessage(CHECK_BRAND_FROM_VIN_UPDATE);
            }

            @Override
            public void onSuccess(Response response, final RspDsPathResourceQuery rspDsVinResourceQuery) {
                // The filter reads the database, so the success path moves to the pool;
                // checkIgnoreVciPathUpdate then hands off to the pool again itself.
                mThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (rspDsVinResourceQuery == null || !rspDsVinResourceQuery.isSuccess()) {
                            mHandler.sendEmptyMessage(CHECK_BRAND_FROM_VIN_UPDATE);
                        } else {
                            List<DiagnosePathInfo> pathInfoList = rspDsVinResourceQuery.getData();
                            checkIgnoreVciPathUpdate(pathInfoList);
                        }
                    }
                });
            }

            @Override
            public void onError(Response response, int responseCode, Exception exception) {
                mHandler.sendEmptyMessage(CHECK_BRAND_FROM_VIN_UPDATE);
            }

            @Override
            public void onTokenError(Response response, int responseCode) {
                mHandler.sendEmptyMessage(CHECK_BRAND_FROM_VIN_UPDATE);
            }
        });
    }

    /**
     * Downloads the filtered route updates through mVciUpdateManager. Each FINISH progress or
     * error adds one to mProgressCount and posts a progress report, and a failed item is also
     * written to the ignore table. onFinish is the only callback that moves on, to the
     * brand-from-VIN check.
     */
    private void startDownloadVciPath(List<DiagnosePathInfo> updateVciList) {
        mVciUpdateManager.startVciUpdate(true, updateVciList,new IOnVciUpdateListener() {
            @Override
            public void updateInfo(List<RouteVersionInfo> routeVersionInfos) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(Progress progress) {
                // Only FINISH counts; intermediate progress events leave the counters unchanged.
                if (progress.status == Progress.FINISH) {
                    mProgressCount++;
                    callbackProgress();
                }
            }

            @Override
            public void onError(Progress progress, Throwable throwable) {
                LogUtil.de("TAG","DownloadVciPath onError : " + progress.tag);
                // Recording the failure by brand makes checkIgnoreVciPathUpdate drop this brand
                // from later update lists.
                saveIgnoreUpdateVersion(progress);
                mProgressCount++;
                callbackProgress();
            }

            @Override
            public void onFinish() {
                LogUtil.de("TAG","DownloadVciPath onFinish : ");
                mHandler.sendEmptyMessage(CHECK_BRAND_FROM_VIN_UPDATE);
            }
        });
    }

    /**
     * Posts the route updates left after filtering under the key vci_path_ignore. For every ignore
     * row the update list is rescanned: an item with that row's brand is removed, and an item with
     * an empty URL is saved as a new ignore row and removed. Both removals happen only when the
     * ignore table already has rows. Example: updates for brands A, B and C with an ignore row for
     * B leave A and C, unless one of them lacks a URL.
     */
    private void checkIgnoreVciPathUpdate(List<DiagnosePathInfo> updateVciList) {
        mThreadPool.execute(() -> {
            ArrayList<DiagnosePathInfo> ignoreList = new ArrayList<>();
            if (updateVciList != null && updateVciList.size() > 0) {

                List<RouteVersionIgnoreInfo> routeVersionIgnoreList = VciDBManager.getRouteVersionIgnoreInfos();
                if (routeVersionIgnoreList != null && routeVersionIgnoreList.size() > 0) {
                    for (RouteVersionIgnoreInfo ignoreInfo : routeVersionIgnoreList) {
                        // A fresh iterator per ignore row lets items that survive one row be
                        // checked against the next; iterator.remove avoids a
                        // ConcurrentModificationException while scanning.
                        Iterator<DiagnosePathInfo> iterator = updateVciList.iterator();
                        while (iterator.hasNext()) {
                            DiagnosePathInfo resourceInfo = iterator.next();

                            if (TextUtils.equals(ignoreInfo.getBrand(), resourceInfo.getBrand())) {
                                iterator.remove();
                                continue;
                            }

                            if (TextUtils.isEmpty(resourceInfo.getUrl())) {
                                RouteVersionIgnoreInfo ignoreVersionInfo = new RouteVersionIgnoreInfo();
                                ignoreVersionInfo.setCountry(resourceInfo.getCountry());
                                ignoreVersionInfo.setBrand(resourceInfo.getBrand());
                                ignoreVersionInfo.setUpdateTime(System.currentTimeMillis());
                                ignoreVersionInfo.setVersion(resourceInfo.getVersion());
                                ignoreVersionInfo.setUrl(resourceInfo.getUrl());

                                VciDBManager.saveRouteVersionIgnoreInfo(ignoreVersionInfo);

                                iterator.remove();
                            }
                        }
                    }
                }

                // Null or empty input posts an empty list, which the handler treats as nothing to
                // download.
                ignoreList.addAll(updateVciList);
            }

            // putParcelableArrayList needs Parcelable items; the handler reads the list back
            // through peekData with the same key.
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("vci_path_ignore", ignoreList);
            Message msg = mHandler.obtainMessage();
            msg.what = FINISH_CHECK_VCI_PATH_IGNORE_UPDATE_INFO;
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        });
    }

    /**
     * Copies country, brand, fileVersion and url from the failed progress into an ignore row
     * stamped with the current time, on the pool.
     */
    private void saveIgnoreUpdateVersion(Progress progress) {
        mThreadPool.execute(() -> {
            RouteVersionIgnoreInfo routeVersionHistoryInfo = new RouteVersionIgnoreInfo();
            routeVersionHistoryInfo.setCountry(progress.country);
            routeVersionHistoryInfo.setBrand(progress.brand);
            routeVersionHistoryInfo.setUpdateTime(System.currentTimeMillis());
            routeVersionHistoryInfo.setVersion(progress.fileVersion);
            routeVersionHistoryInfo.setUrl(progress.url);

            VciDBManager.saveRouteVersionIgnoreInfo(routeVersionHistoryInfo);
        });
    }


    /**
     * Checks the brand-from-VIN library with a new VciUpdateManager. updateInfo only adjusts
     * counts and then posts CHECK_NET_GET_DIAGNOSE_VERSION. onError and onFinish count one item,
     * then post that step in manual mode; in auto mode they start the diagnosis download when
     * alreadyDownloadList has entries, or finish.
     */
    private void checkBrandFromVinUpdate() {
        VciUpdateManager vciUpdateManager = new VciUpdateManager(mVinService);
        vciUpdateManager.checkVinLibUpdate(null,mAutoUpgrade,true, new IOnVciUpdateListener() {

            @Override
            public void updateInfo(List<RouteVersionInfo> vinLibVersionModels) {
                mThreadPool.execute(() -> {
                    // Only the first returned version is examined. Without a URL the library is
                    // marked ignored; with a URL it adds one to mTotalCount unless a
                    // brand_from_vin ignore row exists, so an ignored library is no longer
                    // counted.
                    if ((vinLibVersionModels != null && vinLibVersionModels.size() > 0)) {
                        RouteVersionInfo routeVersionInfo = vinLibVersionModels.get(0);

                        if (TextUtils.isEmpty(routeVersionInfo.getUrl())) {
                            saveBrandFromVinIgnore();
                        } else {
                            RouteVersionIgnoreInfo ignoreInfo = VciDBManager.getRouteVersionIgnoreByBrand("brand_from_vin");
                            if (ignoreInfo == null) {
                                mTotalCount++;
                            }
                        }
                    }
                    mHandler.sendEmptyMessage(CHECK_NET_GET_DIAGNOSE_VERSION);
                });
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(Progress progress) {

            }

            @Override
            public void onError(Progress progress, Throwable throwable) {
                LogUtil.de("TAG","BrandFromVinUpdate onError : " + progress.tag);
                // A failure saves the brand_from_vin ignore row and still counts as a finished
                // item, so the progress total can be reached.
                saveBrandFromVinIgnore();
                mProgressCount++;
                callbackProgress();
                if (!mAutoUpgrade) {
                    mHandler.sendEmptyMessage(CHECK_NET_GET_DIAGNOSE_VERSION);
                }else if(alreadyDownloadList.size() > 0){
                    diagnoseBrandList.clear();
                    diagnoseBrandList.addAll(alreadyDownloadList);
                    mHandler.sendEmptyMessage(START_DOWNLOAD_DIAGNOSE_DATA);
                }else {
                    callbackFinish();
                }
            }

            @Override
            public void onFinish() {
                LogUtil.de("TAG","BrandFromVinUpdate onFinish() ");
                mProgressCount++;
                callbackProgress();
                if (!mAutoUpgrade) {
                    mHandler.sendEmptyMessage(CHECK_NET_GET_DIAGNOSE_VERSION);
                }else if(alreadyDownloadList.size() > 0){
                    diagnoseBrandList.clear();
                    diagnoseBrandList.addAll(alreadyDownloadList);
                    mHandler.sendEmptyMessage(START_DOWNLOAD_DIAGNOSE_DATA);
                }else {
                    callbackFinish();
                }
            }
        });
    }


    /**
     * Writes an ignore row holding only the brand name brand_from_vin and the current time,
     * leaving country, version and URL unset; checkBrandFromVinUpdate looks it up by that name.
     */
    private void saveBrandFromVinIgnore() {
        mThreadPool.execute(() -> {
            String brandFromVin = "brand_from_vin";
            if (!TextUtils.isEmpty(brandFromVin)) {
                RouteVersionIgnoreInfo routeVersionIgnoreInfo = new RouteVersionIgnoreInfo();
                routeVersionIgnoreInfo.setBrand(brandFromVin);
                routeVersionIgnoreInfo.setUpdateTime(System.currentTimeMillis());

                VciDBManager.saveRouteVersionIgnoreInfo(routeVersionIgnoreInfo);
            }
        });
    }

    /**
     * Passes the version JSON and lifecycle owner to the presenter's timed query. A null or empty
     * result and a query failure both end the run; otherwise formatDiagnoseDownloadData picks the
     * resources.
     */
    private void requestQueryDiagnoseVersion(String allDiagnoseVersionJson) {
        mDiagnoseResourceUpdatePresenter.timingQueryUpdate(allDiagnoseVersionJson, mLifecycleOwner, new IDsDiagnoseResourceUpdateQueryCallback() {
            @Override
            public void resourceUpdateInfo(List<VehicleData> vehicleDataList) {
                if (vehicleDataList == null || vehicleDataList.size() <= 0) {
                    callbackFinish();
                } else {
                    formatDiagnoseDownloadData(vehicleDataList);
                }
            }

            @Override
            public void checkResourceUpdateFailure(Throwable e) {
                callbackFinish();
            }
        });
    }

    /**
     * Runs on the pool and keeps at most MAX_DS_RESOURCE_DOWNLOAD_COUNT items in server order. A
     * stored download record with the same vehicle number is deleted along with its task when
     * checkVersionNew(stored fileVersion, server maxver) returns true; otherwise it is attached to
     * the item as its progress.
     */
    private void formatDiagnoseDownloadData(List<VehicleData> vehicleDataList) {
        mThreadPool.execute(() -> {
            if (vehicleDataList == null || vehicleDataList.size() <= 0) {
                callbackFinish();
            } else {
                // Cleared before filling so the batch holds only this query's picks.
                diagnoseBrandList.clear();

                List<DsDiagnoseResourceIgnoreInfo> ignoreList = DsDownloadResourceDB.getDsDiagnoseResourceInfoIgnoreList();
                List<Progress> dowanloadFinish = DsDownloadResourceDB.getDsDownloadProgressList();
                OkHttpDownloadDB okHttpDownloadDB = OkHttpDownloadDB.getInstance();
                OkHttpDownloadManager okHttpDownloadManager = OkHttpDownloadManager.getInstance();
                for (VehicleData vehicleData : vehicleDataList) {
                    DownloadVehicleData downloadVehicleData = new DownloadVehicleData(vehicleData);

                    Progress progress = okHttpDownloadDB.get(vehicleData.getVehiclenum());
                    if (progress != null) {
                        boolean isNew = VersionUtils.checkVersionNew(progress.fileVersion, vehicleData.getMaxver());

                        if (isNew) {
                            okHttpDownloadDB.delete(vehicleData.getVehiclenum());
                            okHttpDownloadManager.removeDownloadTask(vehicleData.getVehiclenum());
                        } else {
                            downloadVehicleData.setProgress(progress);
                        }
                    }


                    // Skips items matching an ignore row by brand and country, and items already
                    // recorded as finished unless isNewerThanFinished holds. Example: of five
                    // items, if the second matches an ignore row and the fourth is finished with
                    // isNewerThanFinished false, the first, third and fifth are kept.
                    boolean filtration = filterDsIgnoreResource(ignoreList, downloadVehicleData) ||
                            (filterDownloadFinishResource(dowanloadFinish, downloadVehicleData)
                                    && !isNewerThanFinished(dowanloadFinish, vehicleData));
                    if (filtration) {
                        continue;
                    }
                    diagnoseBrandList.add(downloadVehicleData);

                    // The size check runs only after an add, so the loop stops once the third item
                    // is kept and later items are not examined.
                    if (diagnoseBrandList.size() == MAX_DS_RESOURCE_DOWNLOAD_COUNT) {
                        break;
                    }
                }

                // A non-empty batch starts the download through the handler; an empty one ends the
                // run.
                if (diagnoseBrandList.size() > 0) {
                    // 开始下载
                    mHandler.sendEmptyMessage(START_DOWNLOAD_DIAGNOSE_DATA);
                } else {
                    callbackFinish();
                }
            }
        });
    }


    /**
     * 过滤已经下载完成了的
     *
     * @param progressList 数据库中下载信息
     */
    private boolean filterDownloadFinishResource(List<Progress> progressList, DownloadVehicleData vehicleData) {
        // Returns true when any finished record's tag equals the vehicle number; a null or empty
        // record list or a null item counts as not finished.
        if (progressList == null || progressList.size() <= 0) return false;
        if (vehicleData == null) return false;

        for (Progress progress : progressList) {
            if (TextUtils.equals(progress.tag, vehicleData.getVehiclenum())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when a finished record with the same tag has a fileVersion for which checkVersionNew
     * against the server maxver returns true. The && in formatDiagnoseDownloadData calls it only
     * after filterDownloadFinishResource matched, so the list is non-empty here.
     */
    private boolean isNewerThanFinished(List<Progress> progressList, VehicleData vehicleData) {
        for (Progress progress : progressList) {
            if (TextUtils.equals(progress.tag, vehicleData.getVehiclenum())
                    && VersionUtils.checkVersionNew(progress.fileVersion, vehicleData.getMaxver())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 过滤掉需要忽略的资源
     */
    private boolean filterDsIgnoreResource(List<DsDiagnoseResourceIgnoreInfo> ignoreList, DownloadVehicleData vehicleData) {
        // Returns true on the first ignore row whose brand and country both equal the item's
        // English brand and country; matching only one of the two does not filter. ignoreList is
        // iterated directly, so it must be non-null.
        for (DsDiagnoseResourceIgnoreInfo ignoreInfo : ignoreList) {
            if (TextUtils.equals(ignoreInfo.getBrand(), vehicleData.getEnBrand())
                    && TextUtils.equals(ignoreInfo.getCountry(), vehicleData.getEnCountry())) {
                return true;
            }

            if (TextUtils.isEmpty(ignoreInfo.getUrl())) {
                DsDiagnoseResourceIgnoreInfo ignoreInfo1 = new DsDiagnoseResourceIgnoreInfo();
                ignoreInfo1.setCountry(ignoreInfo.getCountry());
                ignoreInfo1.setBrand(ignoreInfo.getBrand());
                ignoreInfo1.setTag(ignoreInfo.getTag());
                ignoreInfo1.setVersion(ignoreInfo.getVersion());
                DsDownloadResourceDB.saveDsDiagnoseResourceIgnoreInfo(ignoreInfo);
            }
        }
        return false;
    }

    /**
     * Hands diagnoseBrandList to the presenter and tracks completion by the distinct URLs seen in
     * error, finish, download-finish and status 11 events. downloadFinishList and the latch are
     * reset first, so each batch counts from zero.
     */
    private void startDiagnoseDownload() {
        downloadFinishList.clear();
        mDiagnoseDownloadFinished = false;
        if (null != diagnoseBrandList) {
            mDiagnoseResourceUpdatePresenter.addTaskToDownload(mLifecycleOwner,diagnoseBrandList, progress -> {
                LogUtil.de("TAG", "diagnoseDownload : progress status : " + progress.status + " tag : " + progress.tag + " 下载进度 : " + progress.fraction);
                Log.e("TAG", "country : " + progress.country + " , brand : " + progress.brand);

                /*
                 * 数据流诊断数据不需要解压缩，标识 isNotUnzip = 1;
                 */
                progress.isNotUnzip = 1;
                switch (progress.status) {
                    case Progress.ERROR:
                        // Cleanup runs on the pool: the task and stored resource info for the tag
                        // are removed and the matching batch item is saved as an ignore row, so
                        // formatDiagnoseDownloadData skips its brand and country next time.
                        mThreadPool.execute(() -> {
                            OkHttpDownloadManager.getInstance().removeDownloadTask(progress.tag);
                            DsDownloadResourceDB.removeDsDiagnoseResourceInfoByTag(progress.tag);
                            for (int i = 0; i < diagnoseBrandList.size(); i++) {
                                DownloadVehicleData downloadVehicleData = diagnoseBrandList.get(i);
                                if (downloadVehicleData.getVehiclenum().equals(progress.tag)) {
                                    DsDiagnoseResourceIgnoreInfo ignoreInfo = new DsDiagnoseResourceIgnoreInfo();
                                    ignoreInfo.setCountry(downloadVehicleData.getEnCountry());
                                    ignoreInfo.setBrand(downloadVehicleData.getEnBrand());
                                    ignoreInfo.setTag(downloadVehicleData.getMd5());
                                    ignoreInfo.setVersion(downloadVehicleData.getHardwareAppVersion());
                                    DsDownloadResourceDB.saveDsDiagnoseResourceIgnoreInfo(ignoreInfo);
                                }
                            }
                        });
                        // fall through: a failed task also counts as finished
                    case Progress.FINISH:
                    case Progress.DOWNLOAD_FINISH:
                        LogUtil.de("TAG", "Progress.FINISH ： " + progress.url);
                        // Each URL is kept once, so repeated events for one resource are not
                        // counted twice.
                        if (!downloadFinishList.contains(progress.url)) {
                            LogUtil.de("TAG", "downloadFinishList.add(progress.url):" + progress.url);
                            downloadFinishList.add(progress.url);
                        }
                        break;
                    // Status 11 fills brand and country from the batch item with the same vehicle
                    // number, then stores the progress in DsDownloadResourceDB, whose list
                    // filterDownloadFinishResource reads on the next query.
                    case 11:
                        LogUtil.de("TAG", "Progress.DOWNLOAD_FINISH ： " + progress.url);
                        //下载完成，设置品牌国家
                        for (int i = 0; i < diagnoseBrandList.size(); i++) {
                            DownloadVehicleData downloadVehicleData = diagnoseBrandList.get(i);
                            if (downloadVehicleData.getVehiclenum().equals(progress.tag)) {
                                progress.brand = downloadVehicleData.getEnBrand();
                                progress.country = downloadVehicleData.getEnCountry();
                            }
                        }
                        DsDownloadResourceDB.saveDsDownloadProgress(progress);

                        if (!downloadFinishList.contains(progress.url)) {
                            LogUtil.de("TAG", "downloadFinishList.add(progress.url):" + progress.url);
                            downloadFinishList.add(progress.url);
                        }
                        break;
                    default:
                        break;
                }

                LogUtil.de("TAG", "progress.url : " + progress.url);
                LogUtil.de("TAG", "downloadFinishList.size() : " + downloadFinishList.size());
                LogUtil.de("TAG", "diagnoseBrandList.size() : " + diagnoseBrandList.size());
                LogUtil.de("TAG", "mTotalCount : " + mTotalCount + " , mProgressCount : " + mProgressCount);

                // Fires once when the distinct URL count reaches the batch size. Example: a batch
                // with URLs A, B and C where A errors and B arrives twice reaches three after C,
                // adds three to mTotalCount and calls callbackFinish.
                if (!mDiagnoseDownloadFinished && downloadFinishList.size() >= diagnoseBrandList.size()) {
                    mDiagnoseDownloadFinished = true;
                    mTotalCount = mTotalCount + downloadFinishList.size();
                    LogUtil.de("TAG", "callbackFinish();");
                    callbackFinish();
                }
            });
        } else {
            LogUtil.de("TAG", "callbackFinish();");
            callbackFinish();
        }
    }


    /**
     * Dispatches every message code to the owning manager through mRef: callback cases call
     * mCallback, step cases call the manager's private step methods.
     */
    private static class UpdateHandler extends BaseHandler<DsUpgradeManager> {
        /**
         * Field initializers run after the BaseHandler constructor, so this captures getRef() once
         * after super has received the manager.
         */
        private final DsUpgradeManager mRef = getRef();

        UpdateHandler(DsUpgradeManager upgradeManagerExtend) {
            super(upgradeManagerExtend);
        }


        @Override
        public void handleMessage(Message msg) {

            // Every message's obj is cast to String; empty messages carry null, and only the two
            // request steps use the value.
            String obj = (String) msg.obj;
            switch (msg.what) {
                case CALLBACK_ON_START_MSG:
                    break;
                // Clearing isBusy after onFinish is what lets the next startCheck start a run.
                case CALLBACK_FINISH_MSG:
                    if (mRef.mCallback != null) {
                        mRef.mCallback.onFinish();
                    }
                    isBusy = false;
                    break;
                case CALLBACK_UPDATE_INFO_MSG:

                    break;
                case CALLBACK_PROGRESS_MSG:
                   if(mRef.mCallback != null) {
                       mRef.mCallback.progress(mRef.mProgressCount,mRef.mTotalCount);
                   }
                    break;
                case CALLBACK_ERROR_MSG:

                    break;
                case GET_VCI_PATH_VERSION:
                    mRef.getVciPathVersion();
                    break;
                case REQUEST_VCI_PATH_NEW_VERSION:
                    mRef.requestVciPathVersion(obj);
                    break;
                // Manual mode only adds the number of route updates to mTotalCount and goes on to
                // the brand check; auto mode downloads them when the list is non-empty. Example:
                // two updates raise mTotalCount by two in manual mode, but in auto mode start
                // startDownloadVciPath and count up as they finish.
                case FINISH_CHECK_VCI_PATH_IGNORE_UPDATE_INFO:
                    Bundle bundle = msg.peekData();
                    ArrayList<DiagnosePathInfo> updateVciList = bundle.getParcelableArrayList("vci_path_ignore");
                    if (mRef.mVciUpdateManager == null || !mRef.mAutoUpgrade) {
                        if (mRef.mVciUpdateManager != null && updateVciList != null && updateVciList.size() > 0) {
                            mRef.mTotalCount = mRef.mTotalCount + updateVciList.size();
                            sendEmptyMessage(CHECK_BRAND_FROM_VIN_UPDATE);
                        } else {
                            sendEmptyMessage(CHECK_BRAND_FROM_VIN_UPDATE);
                        }
                    } else {
                        if (updateVciList == null || updateVciList.size() <= 0) {
                            sendEmptyMessage(CHECK_BRAND_FROM_VIN_UPDATE);
                        } else {
                            mRef.startDownloadVciPath(updateVciList);
                        }
                    }
                    break;
                case CHECK_BRAND_FROM_VIN_UPDATE:
                    mRef.checkBrandFromVinUpdate();
                    break;
                // This step ends the run through callbackFinish.
                case CHECK_NET_GET_DIAGNOSE_VERSION:
                    mRef.callbackFinish();
                    break;
                case REQUEST_DIAGNOSE_NEW_VERSION:
                    mRef.requestQueryDiagnoseVersion(obj);
                    break;
                case START_DOWNLOAD_DIAGNOSE_DATA:
                    mRef.startDiagnoseDownload();
                    break;
            }

        }
    }

    /**
     * Posts a code whose case in handleMessage does nothing.
     */
    private void callbackOnStart() {
        mHandler.sendEmptyMessage(CALLBACK_ON_START_MSG);
    }

    /**
     * Raises mProgressCount to mTotalCount, then queues a progress report before the finish
     * message, so the callback sees full progress before onFinish.
     */
    private void callbackFinish() {
        LogUtil.de("TAG","callbackFinish()");
        mProgressCount = mTotalCount;
        callbackProgress();
        mHandler.sendEmptyMessage(CALLBACK_FINISH_MSG);
    }

    /**
     * Only posts a code; the counters are read when the handler processes it, so the callback sees
     * their values at that moment, not at posting time.
     */
    private void callbackProgress() {
        mHandler.sendEmptyMessage(CALLBACK_PROGRESS_MSG);
    }

    /**
     * Marks the manager busy so startCheck is refused, and pauses all presenter downloads.
     */
    public void pauseAuto() {
        isBusy = true;
        mDiagnoseResourceUpdatePresenter.pauseAll();
    }

    /**
     * Only clears isBusy; downloads paused by pauseAuto are not resumed here.
     */
    public void reStareAuto() {
        isBusy = false;
    }
}
