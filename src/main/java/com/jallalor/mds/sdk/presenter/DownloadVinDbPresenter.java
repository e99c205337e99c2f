/*
 * Schedules downloads of route data files through the shared OkHttpDownloadManager and reports
 * their progress to an IDownloadVinDbPresenter callback. Each update looks up any task already
 * registered under the route's URL. It then skips that task, rebuilds it from scratch, or wraps
 * its saved Progress in a new VciPathDownLoadTask, and finally starts or pauses the task. Every
 * task's ProgressListener posts a message through mHandler, and the handler turns that message
 * into a callback call that carries the list position.
 */
package com.jallalor.mds.sdk.presenter;

import android.os.Handler;
import android.os.Message;

import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.httpbean.DownloadVinDbData;
import com.jallalor.mds.sdk.okhttp.db.OkHttpDownloadDB;
import com.jallalor.mds.sdk.okhttp.download.DownloadTask;
import com.jallalor.mds.sdk.okhttp.download.OkHttpDownloadManager;
import com.jallalor.mds.sdk.okhttp.download.ProgressListener;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.vin.bean.RouteVersionInfo;
import com.jallalor.mds.sdk.vin.network.VciPathDownLoadTask;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadVinDbPresenter {
    private final ExecutorService mThreadExecutor;
    private OkHttpDownloadManager mDownloadManager;
    private IDownloadVinDbPresenter mCallback;
    /**
     * Created in the field initializer with this, so the handler holds the presenter before the
     * constructor body runs; every progress message passes through it.
     */
    private Handler mHandler = new DownloadHandler(this);

    public DownloadVinDbPresenter(IDownloadVinDbPresenter callback) {
        mCallback = callback;
        mDownloadManager = OkHttpDownloadManager.getInstance();
        mThreadExecutor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
    }

    /**
     * Runs the auto path for each entry and passes its list index as position, so callbacks can be
     * matched to rows: for three entries the positions are 0, 1 and 2. A null or empty list does
     * nothing.
     */
    public void startAutoUpdate(List<DownloadVinDbData> dataList, boolean smartDownload) {
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                startUpdate(dataList.get(i).getRouteInfo(), i, true, smartDownload);
            }
        }
    }

    /**
     * Manual path: isAuto is false, so the state of the existing task alone decides between start
     * and pause.
     */
    public void startSingleUpdate(RouteVersionInfo info, final int position) {
        startUpdate(info, position);
    }

    /**
     * By the end, isDownload is true when the task is to be paused and false when it is to be
     * started.
     */
    private void startUpdate(final RouteVersionInfo info, final int position, boolean isAuto, boolean smartDownload) {
        // Reads the Progress of any task already registered under this URL; null means no task
        // exists, so one is built and registered from scratch.
        final Progress progress = mDownloadManager.getDownloadTask(info.getUrl()) != null
                ? mDownloadManager.getDownloadTask(info.getUrl()).progress : null;
        boolean isDownload;
        final VciPathDownLoadTask task;
        if (progress != null) {
            switch (progress.status) {
                case Progress.FINISH:
                    // A finished file whose stored version equals the route's current version
                    // needs no work, so the method returns without starting or pausing anything.
                    if (progress.fileVersion != null && progress.fileVersion.equals(info.getVersion())) {
                        return;
                    }else {
                        // The stored record and the manager entry are both removed before
                        // rebuilding. The rebuilt task is then added to the manager.
                        OkHttpDownloadDB.getInstance().delete(progress.tag);
                        mDownloadManager.removeDownloadTask(progress.tag);
                        task = buildVciPathDownLoadTask(info, position);
                        mDownloadManager.addDownloadTask(task.getUrl(), task);
                        isDownload = false;
                    }
                    break;
                case Progress.NONE:
                case Progress.ERROR:
                case 8:
                    // Unlike the FINISH branch, this one pauses the registered task first and only
                    // then drops its stored record and manager entry, registers a new task and
                    // starts it.
                    mDownloadManager.getDownloadTask(info.getUrl()).pause();
                    OkHttpDownloadDB.getInstance().delete(progress.tag);
                    mDownloadManager.removeDownloadTask(progress.tag);
                    task = buildVciPathDownLoadTask(info, position);
                    mDownloadManager.addDownloadTask(task.getUrl(), task);
                    isDownload = false;
                    break;
                case Progress.DOWNLOAD_FINISH:
                case Progress.LOADING:
                case Progress.WAITING:
                    // Tasks that are under way or already downloaded are not rebuilt: a new task
                    // wraps the existing Progress so that this call's position and callback are
                    // bound to it, and outside auto mode it is then paused.
                    task = new VciPathDownLoadTask(progress, new ProgressListener() {
                        @Override
                        public void onProgress(Progress progress) {
                            callbackInfoMessage(7, progress, position);
                        }
                    });
                    task.setRouteInfo(info);
                    isDownload = true;
                    break;
                default:
                    // Any other status also wraps the existing Progress, but outside auto mode the
                    // wrapped task is started rather than paused.
                    task = new VciPathDownLoadTask(progress, new ProgressListener() {
                        @Override
                        public void onProgress(Progress progress) {
                            callbackInfoMessage(7, progress, position);
                        }
                    });
                    task.setRouteInfo(info);
                    isDownload = false;
                    break;
            }
        } else {
            // A task created from scratch is registered with the manager under its URL.
            task = buildVciPathDownLoadTask(info, position);
            mDownloadManager.addDownloadTask(task.getUrl(), task);
            isDownload = false;
        }
        // In auto mode the smart download flag alone decides between start and pause
        if (isAuto) {
            if (smartDownload) {
                isDownload = false;
            }else {
                isDownload = true;
            }
        }
        if (isDownload) {
            task.pause();
        }else {
            task.start();
        }
    }

    private void startUpdate(final RouteVersionInfo info, final int position) {
        startUpdate(info, position, false, false);
    }

    /**
     * Builds a fresh task for the route whose listener forwards each progress update as message 7
     * with the given position.
     */
    private VciPathDownLoadTask buildVciPathDownLoadTask(RouteVersionInfo info, final int position) {
        VciPathDownLoadTask.Builder builder = new VciPathDownLoadTask.Builder();
        builder.setRouteInfo(info);
        builder.setProgressListener(new ProgressListener() {
            @Override
            public void onProgress(Progress progress) {
                callbackInfoMessage(7, progress, position);
            }
        });
        return builder.build();
    }

    /**
     * Progress goes through mHandler rather than straight to mCallback, so the callback runs on
     * the handler's thread; arg1 carries the list position and obj the Progress.
     */
    private void callbackInfoMessage(int what, Progress progress, int position) {
        Message message = mHandler.obtainMessage();
        message.what = what;
        message.arg1 = position;
        message.obj = progress;
        mHandler.sendMessage(message);
    }

    /**
     * Returns false at the first non-null task in the manager that is a VciPathDownLoadTask, and
     * true when there is none, including for an empty task list.
     */
    private boolean isAllTaskFinish() {
        List<DownloadTask> allTask = mDownloadManager.getDownLoadTaskList();
        for (DownloadTask task : allTask) {
            if (task != null) {
                if (task instanceof VciPathDownLoadTask) {
                    return false;
                }
            }
        }
        return true;
    }

    private static class DownloadHandler extends BaseHandler<DownloadVinDbPresenter> {
        private final DownloadVinDbPresenter mRef;

        DownloadHandler(DownloadVinDbPresenter ref) {
            super(ref);
            mRef = getRef();
        }

        @Override
        public void handleMessage(Message msg) {
            // This class only posts message 7; codes 4 and 5 map to onError and onFinish, and any
            // other code is ignored.
            switch (msg.what) {
                case 7: {
                    Progress progress = (Progress) msg.obj;
                    int position = msg.arg1;
                    mRef.mCallback.onProgress(progress, position);
                }
                break;
                case 4: {
                    Progress progress = (Progress) msg.obj;
                    mRef.mCallback.onError(progress);
                }
                break;
                case 5: {
                    mRef.mCallback.onFinish();
                }
                break;
            }
        }
    }
}
