/*
 * Checks a server for a newer VIN library and for newer country/brand path resource packages,
 * downloads what is newer than the versions cached in VciDBManager, and reports each step to one
 * listener. checkVinLibUpdate queries the VIN library first; if it is newer it is either reported
 * or downloaded through VinLibDownloadTask, and unless the call is VIN-only, the chain then moves
 * to checkVciDbUpdate. That step queries path resources, filters them with needUpdateInfo, and
 * startVciUpdate either downloads them at once (silent) or hands the list to the listener. Every
 * listener call is posted as a Message and dispatched by UpdateHandler. mListener is one shared
 * field that each public entry point overwrites, so the latest caller's listener receives all
 * later callbacks, including those from downloads that are already running.
 */
package com.jallalor.mds.sdk.vin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.common.utils.VersionUtils;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.okhttp.db.OkHttpDownloadDB;
import com.jallalor.mds.sdk.okhttp.download.DownloadTask;
import com.jallalor.mds.sdk.okhttp.download.OkHttpDownloadManager;
import com.jallalor.mds.sdk.okhttp.download.ProgressListener;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.okhttp.request.BaseOkHttpCallback;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.vin.bean.DiagnosePathInfo;
import com.jallalor.mds.sdk.vin.bean.ResDsResourceConfirm;
import com.jallalor.mds.sdk.vin.bean.RouteVersionInfo;
import com.jallalor.mds.sdk.vin.bean.RspDsPathResourceQuery;
import com.jallalor.mds.sdk.vin.bean.RspVinLibDbQuery;
import com.jallalor.mds.sdk.vin.bean.VinLibDownloadEntity;
import com.jallalor.mds.sdk.vin.network.IVinService;
import com.jallalor.mds.sdk.vin.network.VciPathDownLoadTask;
import com.jallalor.mds.sdk.vin.network.VinLibDownloadTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;

public class VciUpdateManager {

    /**
     * Cached pool that grows on demand; service queries, filtering and the VIN-library decision
     * all run on its threads.
     */
    private ExecutorService mThreadPool;

    private IVinService mVinService;
    private OkHttpDownloadManager mDownloadManager;

    /**
     * Every listener call goes through this handler's message queue and is dispatched in
     * handleMessage on the handler's looper thread, not on the pool or download threads that
     * produce it.
     */
    private Handler mHandler = new UpdateHandler(this);
    private IOnVciUpdateListener mListener;

    /**
     * Message codes; each selects exactly one listener method in handleMessage.
     */
    private static final int CALLBACK_ON_START_MSG = 0;
    private static final int CALLBACK_FINISH_MSG = 1;
    private static final int CALLBACK_UPDATE_INFO_MSG = 2;
    private static final int CALLBACK_PROGRESS_MSG = 3;
    private static final int CALLBACK_ERROR_MSG = 4;

    private static class UpdateHandler extends BaseHandler<VciUpdateManager> {
        /**
         * Field initializers run after super(obj) returns, so getRef() is read once, after the
         * superclass has received the manager.
         */
        private final VciUpdateManager mRef = getRef();

        UpdateHandler(VciUpdateManager obj) {
            super(obj);
        }

        @Override
        public void handleMessage(Message msg) {
            // peekData returns null for messages without a Bundle; only the update-info, progress
            // and error codes read it, and their senders always attach one.
            Bundle data = msg.peekData();
            switch (msg.what) {
                case CALLBACK_ON_START_MSG:
                    if (mRef.mListener != null) {
                        mRef.mListener.onStart();
                    }
                    break;

                case CALLBACK_FINISH_MSG:
                    if (mRef.mListener != null) {
                        mRef.mListener.onFinish();
                    }
                    break;

                case CALLBACK_UPDATE_INFO_MSG:
                    // The key must match the one written in callbackUpdateInfo.
                    List<RouteVersionInfo> routeVersionInfos = data.getParcelableArrayList("update_info");
                    if (mRef.mListener != null) {
                        mRef.mListener.updateInfo(routeVersionInfos);
                    }
                    break;

                case CALLBACK_PROGRESS_MSG:
                    Progress progress = (Progress) data.getSerializable("progress");
                    if (mRef.mListener != null) {
                        mRef.mListener.onProgress(progress);
                    }
                    break;

                case CALLBACK_ERROR_MSG:
                    // The exception comes from progress.exception and may be null, in which case
                    // onError receives a null throwable.
                    Throwable e = (Throwable) data.getSerializable("exception");
                    progress = (Progress) data.getSerializable("progress");
                    if (mRef.mListener != null) {
                        mRef.mListener.onError(progress, e);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    public VciUpdateManager(IVinService service) {
        this.mVinService = service;
        //断点下载okHttp
        mDownloadManager = OkHttpDownloadManager.getInstance();
        // All service queries and the follow-up checks run on the pool, not on the caller's thread.
        mThreadPool = Executors.newCachedThreadPool();
    }

    /**
     * Runs the VIN-library stage followed by the path stage, limited to the given brands, not
     * VIN-only.
     */
    public void checkUpdate(List<String> brand, boolean isSilence, IOnVciUpdateListener listener) {
        checkVinLibUpdate(brand, isSilence, false, listener);
    }

    /**
     * A null brand list means no brand filter: needUpdateInfo then considers every offered path.
     */
    public void checkUpdate(boolean isSilence, IOnVciUpdateListener listener) {
        checkVinLibUpdate(null, isSilence, false, listener);
    }

    /**
     * Whether the VIN query succeeds, errors, fails to connect or hits a token error, the chain
     * always ends either in onFinish (VIN-only) or in the path check, so a broken VIN query never
     * blocks the path update.
     */
    public void checkVinLibUpdate(List<String> brand, boolean isSilence, boolean isVinLibUpdateOnly, IOnVciUpdateListener listener) {
        this.mListener = listener;

        dsResourceVinQuery(new SimpleOkHttpCallback<RspVinLibDbQuery>() {
            @Override
            public void onSuccess(Response response, RspVinLibDbQuery rspVinLibDbQuery) {
                super.onSuccess(response, rspVinLibDbQuery);
                // A response whose body reports no success is handled exactly like a transport
                // failure.
                if (rspVinLibDbQuery != null && rspVinLibDbQuery.isSuccess()) {
                    VinLibDownloadEntity data = rspVinLibDbQuery.getData();
                    handleCheckVinLibSuccess(brand, data, isSilence, isVinLibUpdateOnly, listener);
                } else {
                    if (isVinLibUpdateOnly) {
                        callbackFinish();
                    } else {
                        checkVciDbUpdate(brand, isSilence);
                    }
                }
            }

            @Override
            public void onError(Response response, int responseCode, Exception exception) {
                super.onError(response, responseCode, exception);
                if (isVinLibUpdateOnly) {
                    callbackFinish();
                } else {
                    checkVciDbUpdate(brand, isSilence);
                }
            }

            @Override
            public void onRequestFailure(Request request, IOException exception) {
                super.onRequestFailure(request, exception);
                if (isVinLibUpdateOnly) {
                    callbackFinish();
                } else {
                    checkVciDbUpdate(brand, isSilence);
                }
            }

            @Override
            public void onTokenError(Response response, int code) {
                super.onTokenError(response, code);
                if (isVinLibUpdateOnly) {
                    callbackFinish();
                } else {
                    checkVciDbUpdate(brand, isSilence);
                }
            }
        });
    }

    /**
     * Each non-null path is turned into a RouteVersionInfo. In silent mode its download starts
     * immediately and finish is posted here once all downloads have been started, while each task
     * posts its own finish as it ends. In non-silent mode the collected list is reported instead.
     */
    public void startVciUpdate(boolean isSilence, List<DiagnosePathInfo> pathInfos, IOnVciUpdateListener listener) {
        this.mListener = listener;
        if (pathInfos != null && pathInfos.size() > 0) {

            // onStart is posted only when there is at least one path; an empty or null list goes
            // straight to onFinish.
            callbackOnStart();

            ArrayList<RouteVersionInfo> routeVersionInfos = new ArrayList<>();
            for (DiagnosePathInfo pathInfo : pathInfos) {
                if (pathInfo != null) {
                    RouteVersionInfo info = new RouteVersionInfo();
                    // The name is country, underscore, brand, e.g. country "DE" and brand "X" give
                    // "DE_X"; checkUpdateByNameAndVersion builds the same form to match cached
                    // entries.
                    info.setName(pathInfo.getCountry() + "_" + pathInfo.getBrand());
                    info.setCountry(pathInfo.getCountry());
                    info.setBrand(pathInfo.getBrand());
                    info.setUpdateTime(pathInfo.getUpdateTime());
                    info.setUrl(pathInfo.getUrl());
                    info.setMd5(pathInfo.getMd5());
                    info.setSize(pathInfo.getSize());
                    info.setVersion(pathInfo.getVersion());

                    if (isSilence) {
                        startVciUpdate(info, mListener);
                    } else {
                        routeVersionInfos.add(info);
                    }

                }
            }
            // Finish when silent, when every entry was null, or when there is no listener to take
            // the list; otherwise the listener receives the list and no finish is posted here.
            if (isSilence || routeVersionInfos.size() <= 0 || mListener == null) {
                callbackFinish();
            } else {
                callbackUpdateInfo(routeVersionInfos);
            }
        } else {
            callbackFinish();
        }
    }

    /**
     * Second stage. Each failure kind of the path query ends the whole check with onFinish.
     */
    private void checkVciDbUpdate(List<String> brand, boolean isSilence) {
        dsResourceQuery(new SimpleOkHttpCallback<RspDsPathResourceQuery>() {
            @Override
            public void onSuccess(Response response, RspDsPathResourceQuery resp) {
                super.onSuccess(response, resp);
                handleCheckVciDbSuccess(brand, resp, isSilence);
            }

            @Override
            public void onError(Response response, int responseCode, Exception exception) {
                super.onError(response, responseCode, exception);
                callbackFinish();
            }

            @Override
            public void onRequestFailure(Request request, IOException exception) {
                super.onRequestFailure(request, exception);
                callbackFinish();
            }

            @Override
            public void onTokenError(Response response, int code) {
                super.onTokenError(response, code);
                callbackFinish();
            }
        });
    }

    /**
     * Moves off the callback thread onto the pool; a non-success response or an empty filtered
     * list ends with onFinish, otherwise startVciUpdate runs non-silently or silently as
     * requested.
     */
    private void handleCheckVciDbSuccess(List<String> brand, RspDsPathResourceQuery resp, boolean isSilence) {
        mThreadPool.execute(() -> {
            if (resp != null && resp.isSuccess()) {

                List<DiagnosePathInfo> pathInfos = VciUpdateManager.needUpdateInfo(brand, resp.getData());

                if (pathInfos != null && pathInfos.size() != 0) {
                    startVciUpdate(isSilence, pathInfos, mListener);
                } else {
                    callbackFinish();
                }
            } else {
                callbackFinish();
            }
        });
    }

    /**
     * Also callable directly with an already fetched entity. A null entity, or one whose name and
     * version are already cached, skips straight to the next stage.
     */
    public void handleCheckVinLibSuccess(List<String> brand, VinLibDownloadEntity entity, boolean isSilence,
                                         boolean isVinLibUpdateOnly, IOnVciUpdateListener listener) {
        this.mListener = listener;
        mThreadPool.execute(() -> {
            if (entity != null && vinLibNeedUpdateInfo(entity)) {

                RouteVersionInfo info = new RouteVersionInfo();
                info.setName(entity.getName());
                info.setUpdateTime(entity.getUpdateTime());
                info.setUrl(entity.getUrl());
                info.setMd5(entity.getMd5());
                info.setSize(entity.getSize());
                info.setVersion(entity.getVersion());

                // VIN-only and not silent: the single entry is only reported to the listener, no
                // download starts, and no finish is posted here.
                if (isVinLibUpdateOnly && !isSilence) {
                    ArrayList<RouteVersionInfo> routeVersionInfos = new ArrayList<>();
                    routeVersionInfos.add(info);
                    callbackUpdateInfo(routeVersionInfos);
                } else {
                    // 1. start download vin lib
                    startVinLibUpdate(brand, isSilence, isVinLibUpdateOnly, info, mListener);
                }
            } else {
                if (isVinLibUpdateOnly) {
                    callbackFinish();
                } else {
                    checkVciDbUpdate(brand, isSilence);
                }
            }
        });
    }

    /**
     * Downloads the VIN library. On both error and finish the stored download record and the
     * registered task are cleared, then the chain continues to the path check unless VIN-only.
     * Note that in VIN-only mode an error posts only onError, not onFinish.
     */
    public void startVinLibUpdate(List<String> brand, boolean isSilence, boolean isVinLibUpdateOnly, RouteVersionInfo info, IOnVciUpdateListener listener) {
        this.mListener = listener;
        VinLibDownloadTask.Builder builder = new VinLibDownloadTask.Builder();
        builder.setRouteInfo(info).setProgressListener(new ProgressListener() {
            @Override
            public void onProgress(Progress progress) {
                // progress.tag is the key used for the download DB, the manager lookup and the
                // removal below.
                System.out.println("###apkDownloadProgress:" + progress.tag + "->" + progress.status);
                callbackProgress(progress);
                // 4: download error
                if (progress.status == Progress.ERROR) {
                    // On error the task object is also removed through task.remove() before
                    // unregistering; on finish only the DB record and registration are cleared.
                    OkHttpDownloadDB.getInstance().delete(progress.tag);
                    DownloadTask task = mDownloadManager.getDownloadTask(progress.tag);
                    if (task != null) task.remove();
                    mDownloadManager.removeDownloadTask(progress.tag);

                    if (progress.exception != null) {
                        progress.exception.printStackTrace();
                    }

                    // The path check is started before onError is posted, so the listener may see
                    // path messages queued after this error.
                    if (!isVinLibUpdateOnly) {
                        checkVciDbUpdate(brand, isSilence);
                    }

                    callbackError(progress, progress.exception);
                // 5: download finished
                } else if (progress.status == Progress.FINISH) {
                    OkHttpDownloadDB.getInstance().delete(progress.tag);
                    mDownloadManager.removeDownloadTask(progress.tag);
                    // Confirms the finished VIN library with type "vin"; the confirmation runs on
                    // the pool and does not delay the next stage.
                    resourceDownloadConfirm("vin", progress.downloadTarget);

                    if (!isVinLibUpdateOnly) {
                        checkVciDbUpdate(brand, isSilence);
                    } else {
                        callbackFinish();
                    }
                }
            }
        });

        VinLibDownloadTask task = builder.build();
        // The task is registered under its URL, while the listener later looks it up and removes
        // it by progress.tag.
        mDownloadManager.addDownloadTask(task.getUrl(), task);
        task.start();
    }

    /**
     * Downloads one path package. An empty URL returns without any callback, so that entry
     * produces neither progress, error nor finish.
     */
    public void startVciUpdate(RouteVersionInfo info, IOnVciUpdateListener listener) {
        this.mListener = listener;
        if (TextUtils.isEmpty(info.getUrl())) {
            return;
        }
        VciPathDownLoadTask.Builder builder = new VciPathDownLoadTask.Builder();
        builder.setRouteInfo(info).setProgressListener(progress -> {
            System.out.println("###apkDownloadProgress:" + progress.tag + "->" + progress.status);
            callbackProgress(progress);
            // 4: download error
            if (progress.status == Progress.ERROR) {
                OkHttpDownloadDB.getInstance().delete(progress.tag);
                DownloadTask task = mDownloadManager.getDownloadTask(progress.tag);
                if (task != null) task.remove();
                mDownloadManager.removeDownloadTask(progress.tag);

                if (progress.exception != null) {
                    progress.exception.printStackTrace();
                }

                callbackError(progress, progress.exception);
                // The failed task was unregistered just above, so isAllTaskFinish is true only
                // when no other path download remains; e.g. with three running, the first two to
                // end see others left and post nothing, the last posts onFinish.
                if (isAllTaskFinish()) {
                    callbackFinish();
                }
            // 5: download finished
            } else if (progress.status == Progress.FINISH) {
                OkHttpDownloadDB.getInstance().delete(progress.tag);
                mDownloadManager.removeDownloadTask(progress.tag);

                // Path packages are confirmed with type "full", unlike "vin" for the library.
                resourceDownloadConfirm("full", progress.downloadTarget);

                if (isAllTaskFinish()) {
                    callbackFinish();
                }
            }
        });
        VciPathDownLoadTask task = builder.build();
        mDownloadManager.addDownloadTask(task.getUrl(), task);
        task.start();
    }

    /**
     * Reports a finished download to the server. Success is only logged, and the failure overrides
     * add nothing beyond the base callback, so a failed confirmation never reaches the listener.
     */
    private void resourceDownloadConfirm(String type, String target) {
        // 3. 下载结束调用确认接口
        resourceDownloadConfirm(type, target, new SimpleOkHttpCallback<ResDsResourceConfirm>() {
            @Override
            public void onSuccess(Response response, ResDsResourceConfirm confirm) {
                super.onSuccess(response, confirm);
                LogUtil.de("TAG", "resourceDownloadConfirm onSuccess: " + target);
            }

            @Override
            public void onError(Response response, int responseCode, Exception exception) {
                super.onError(response, responseCode, exception);
            }

            @Override
            public void onRequestFailure(Request request, IOException exception) {
                super.onRequestFailure(request, exception);
            }

            @Override
            public void onTokenError(Response response, int code) {
                super.onTokenError(response, code);
            }

        });
    }

    /**
     * Counts only VciPathDownLoadTask instances; a running VIN-library download does not keep this
     * false. An empty task list returns true.
     */
    public boolean isAllTaskFinish() {
        List<DownloadTask> tasks = mDownloadManager.getDownLoadTaskList();
        for (DownloadTask task : tasks) {
            if (task != null && task instanceof VciPathDownLoadTask) {
                return false;
            }
        }
        return true;
    }

    /**
     * The query is always sent with null as its first argument, i.e. without a filter from this
     * class.
     */
    public void dsResourceQuery(final BaseOkHttpCallback<RspDsPathResourceQuery> callback) {
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                mVinService.dsResourceQuery(null, callback);
            }
        });
    }

    public void dsResourceVinQuery(final BaseOkHttpCallback<RspVinLibDbQuery> callback) {
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                mVinService.dsResourceVinQuery(callback);
            }
        });
    }

    public void resourceDownloadConfirm(final String type, final String target, final BaseOkHttpCallback<ResDsResourceConfirm> callback) {
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                mVinService.dsResourceConfirm(type, target, callback);
            }
        });
    }

    /**
     * Returns false only when some cached entry matches both name and version exactly; a null
     * cache or any difference means an update. E.g. cached name "L" version "1.0" against offered
     * "L" "1.1" returns true.
     */
    private boolean vinLibNeedUpdateInfo(VinLibDownloadEntity vinLibInfo) {
        List<RouteVersionInfo> cacheVersions = VciDBManager.getRouteInfos();
        if (vinLibInfo != null && cacheVersions != null) {
            for (RouteVersionInfo info : cacheVersions) {
                if (TextUtils.equals(info.getName(), vinLibInfo.getName()) && TextUtils.equals(info.getVersion(), vinLibInfo.getVersion())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Always returns a list, never null. With a non-empty brand filter only paths of those brands
     * are checked; if none match, spList is empty, the brand list is non-empty, neither branch
     * runs, and the result is empty. E.g. brand ["X"] with offered brands "Y" and "Z" yields no
     * paths. Without a filter every offered path is checked.
     */
    public static List<DiagnosePathInfo> needUpdateInfo(List<String> brand, List<DiagnosePathInfo> pathList) {
        ArrayList<DiagnosePathInfo> paths = new ArrayList<>();
        if (pathList != null) {
            List<DiagnosePathInfo> spList = checkSpecialUpdate(brand, pathList);
            List<RouteVersionInfo> cacheVersions = VciDBManager.getRouteInfos();
            if (spList != null && spList.size() > 0) {
                for (DiagnosePathInfo info : spList) {
                    if (checkUpdateByNameAndVersion(info, cacheVersions)) {
                        paths.add(info);
                    }
                }
            } else if (brand == null || brand.size() == 0) {
                for (DiagnosePathInfo info : pathList) {
                    if (checkUpdateByNameAndVersion(info, cacheVersions)) {
                        paths.add(info);
                    }
                }
            }
        }
        return paths;
    }

    /**
     * Returns null when there is no brand filter, which tells needUpdateInfo to fall back to the
     * full list. An entry that throws while being tested is printed and skipped.
     */
    private static List<DiagnosePathInfo> checkSpecialUpdate(List<String> brand,
                                                             List<DiagnosePathInfo> originList) {
        if (originList != null && brand != null && brand.size() > 0) {
            List<DiagnosePathInfo> paths = new ArrayList<>();
            for (DiagnosePathInfo path : originList) {
                try {
                    boolean shouldUpdate = brand.contains(path.getBrand());
                    if (shouldUpdate) {
                        paths.add(path);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return paths;
        } else {
            return null;
        }
    }

    /**
     * A null cache or null path counts as needing an update. For each cached entry with the same
     * country_brand name, VersionUtils.checkVersionNew(cached, offered) decides; the first false
     * result means no update. A name with no cached entry always needs an update.
     */
    private static boolean checkUpdateByNameAndVersion(DiagnosePathInfo pathInfo, List<RouteVersionInfo> cacheVersions) {
        if (cacheVersions == null || pathInfo == null) {
            return true;
        }
        String name = pathInfo.getCountry() + "_" + pathInfo.getBrand();
        for (RouteVersionInfo routeVersionInfo : cacheVersions) {
            if (routeVersionInfo.getName().equals(name)) {
                boolean isNeedUpdate = VersionUtils.checkVersionNew(routeVersionInfo.getVersion(), pathInfo.getVersion());
                if (!isNeedUpdate) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Start and finish carry no Bundle, which handleMessage relies on by not reading data for
     * them.
     */
    private void callbackOnStart() {
        mHandler.sendEmptyMessage(CALLBACK_ON_START_MSG);
    }

    private void callbackFinish() {
        mHandler.sendEmptyMessage(CALLBACK_FINISH_MSG);
    }

    /**
     * Passed as a Parcelable list under "update_info", which is why the parameter is an ArrayList
     * rather than a List.
     */
    private void callbackUpdateInfo(ArrayList<RouteVersionInfo> routeVersionInfos) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("update_info", routeVersionInfos);
        Message message = mHandler.obtainMessage();
        message.what = CALLBACK_UPDATE_INFO_MSG;
        message.setData(bundle);
        mHandler.sendMessage(message);
    }

    private void callbackProgress(Progress progress) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("progress", progress);
        Message message = mHandler.obtainMessage();
        message.what = CALLBACK_PROGRESS_MSG;
        message.setData(bundle);
        mHandler.sendMessage(message);
    }

    /**
     * Progress and exception travel as Serializable values in the same Bundle, read back under the
     * same keys in handleMessage.
     */
    private void callbackError(Progress progress, Throwable e) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("progress", progress);
        bundle.putSerializable("exception", e);
        Message message = mHandler.obtainMessage();
        message.what = CALLBACK_ERROR_MSG;
        message.setData(bundle);
        mHandler.sendMessage(message);
    }
}
