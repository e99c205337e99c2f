/*
 * Decides, for one route's database file, whether to resume, rebuild or skip its download, and
 * then toggles the chosen task. The download manager keeps live tasks by URL and OkHttpDownloadDB
 * keeps saved progress by URL. downloadVehicle checks the live task first, then the saved record,
 * and clears both stores before it rebuilds a task. changeDownloadStatus starts a stopped or
 * failed task and pauses a waiting or loading one, so calling downloadVehicle on a running task
 * pauses it.
 */
package com.jallalor.mds.sdk.presenter;

import android.content.Context;

import com.jallalor.mds.sdk.common.utils.VersionUtils;
import com.jallalor.mds.sdk.httpbean.DownloadVinDbData;
import com.jallalor.mds.sdk.okhttp.db.OkHttpDownloadDB;
import com.jallalor.mds.sdk.okhttp.download.DownloadTask;
import com.jallalor.mds.sdk.okhttp.download.OkHttpDownloadManager;
import com.jallalor.mds.sdk.okhttp.download.ProgressListener;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.okhttp.request.OkHttpRequest;
import com.jallalor.mds.sdk.vin.bean.RouteVersionInfo;
import com.jallalor.mds.sdk.vin.network.VciPathDownLoadTask;

public class VinDbDownloadPresenter {
    private OkHttpDownloadManager mOkHttpDownloadManager;
    private OkHttpRequest mOkHttpRequest;
    private Context mContext;
    private ProgressListener mProgressListener;

    public VinDbDownloadPresenter(Context context, ProgressListener progressListener) {
        mOkHttpDownloadManager = OkHttpDownloadManager.getInstance();
        mContext = context;
        mOkHttpRequest = OkHttpRequest.getInstance();
        mProgressListener = progressListener;
    }



    public void downloadVehicle(DownloadVinDbData downloadVinDbData) {
        RouteVersionInfo routeInfo = downloadVinDbData.getRouteInfo();
        DownloadTask downloadTask = mOkHttpDownloadManager.getDownloadTask(routeInfo.getUrl());
        // Live task progress wins over the saved record.
        Progress operatorProgress = null;
        if (downloadTask != null) {
            operatorProgress = downloadTask.progress;
        } else {
            operatorProgress = OkHttpDownloadDB.getInstance().get(routeInfo.getUrl());
        }

        VciPathDownLoadTask currentDownloadTask = null;
        // No progress in either store means the file was never queued, so a new task is built and
        // registered under the URL.
        if (operatorProgress == null) {
            currentDownloadTask = buildVinDBDownLoadTask(downloadVinDbData.getRouteInfo());
            mOkHttpDownloadManager.addDownloadTask(routeInfo.getUrl(), currentDownloadTask);
        } else if (VersionUtils.checkVersionNew(operatorProgress.fileVersion, routeInfo.getVersion())
                && downloadVinDbData.getLifecycle() == 1) {
            // Reached when VersionUtils.checkVersionNew(stored fileVersion, route version) holds
            // and the lifecycle is 1: the live task, its saved record and its registration are all
            // dropped, so the rebuilt task starts from nothing.
            if (downloadTask != null) {
                downloadTask.remove(true);
            }
            OkHttpDownloadDB.getInstance().delete(routeInfo.getUrl());
            mOkHttpDownloadManager.removeDownloadTask(routeInfo.getUrl());
            currentDownloadTask = buildVinDBDownLoadTask(downloadVinDbData.getRouteInfo());
        } else if (operatorProgress.status == Progress.ERROR ||
                operatorProgress.status == 8) {
            // A failed download, or one with status 8, is discarded the same way and rebuilt.
            if (downloadTask != null) {
                downloadTask.remove(true);
            }
            OkHttpDownloadDB.getInstance().delete(routeInfo.getUrl());
            mOkHttpDownloadManager.removeDownloadTask(routeInfo.getUrl());
            currentDownloadTask = buildVinDBDownLoadTask(downloadVinDbData.getRouteInfo());
        } else if (operatorProgress.status == Progress.FINISH) {
            // A finished file is left alone; nothing is registered or started.
            return;
        } else {
            // Any other status resumes from the existing progress by wrapping it in a new task
            // that uses this presenter's listener.
            currentDownloadTask = new VciPathDownLoadTask(operatorProgress, mProgressListener);
            currentDownloadTask.setRouteInfo(routeInfo);
        }
        // Every path that reaches here registers the task under its URL and toggles it. For
        // example, a saved record in LOADING with no version change is wrapped in the last branch
        // and then paused.
        mOkHttpDownloadManager.addDownloadTask(routeInfo.getUrl(), currentDownloadTask);
        changeDownloadStatus(currentDownloadTask);
    }

    private VciPathDownLoadTask buildVinDBDownLoadTask(RouteVersionInfo routeVersionInfo) {
        VciPathDownLoadTask.Builder builder = new VciPathDownLoadTask.Builder();
        builder.setRouteInfo(routeVersionInfo);
        builder.setProgressListener(mProgressListener);
        return builder.build();
    }

    /**
     * Pauses a waiting, loading or status-8 task. A failed task is removed and unregistered by
     * progress.tag. With no live task, or any other status, nothing happens beyond re-attaching
     * the listener when a task exists.
     */
    public void pauseDownload(DownloadVinDbData downloadVinDbData) {
        DownloadTask downloadTask = mOkHttpDownloadManager.getDownloadTask(downloadVinDbData.getRouteInfo().getUrl());
        if (downloadTask != null) {
            downloadTask.setProgressListener(mProgressListener);
            switch (downloadTask.progress.status) {
                case Progress.WAITING:
                case Progress.LOADING:
                case 8:
                    downloadTask.pause();
                    break;
                case Progress.ERROR:
                    downloadTask.remove(true);
                    mOkHttpDownloadManager.removeDownloadTask(downloadTask.progress.tag);
                    break;
            }
        }
    }

    private void changeDownloadStatus(VciPathDownLoadTask downloadTask) {
        switch (downloadTask.progress.status) {
            case Progress.NONE:
            case Progress.PAUSE:
                downloadTask.start();
                break;
            case Progress.WAITING:
            case Progress.LOADING:
            case 8:
                downloadTask.pause();
                break;
            case Progress.ERROR:
                // Only the four messages in isNeedRestartError lead to restart(). Any other error,
                // or one with no message, is resumed with start().
                if (downloadTask.progress != null && downloadTask.progress.exception != null && downloadTask.progress.exception.getMessage() != null
                        && isNeedRestartError(downloadTask.progress.exception.getMessage())) {
                    downloadTask.restart();
                } else {
                    downloadTask.start();
                }
                break;
        }
    }

    /**
     * 是否需要重新下载
     */
    private boolean isNeedRestartError(String errorMsg) {
        // Exact, case-sensitive matches only.
        if ("breakpoint file does not exist!".equals(errorMsg)
                || "breakpoint file has expired!".equals(errorMsg)
                || "unzip file failed!".equals(errorMsg)
                || "response_illegal".equals(errorMsg)
        ) {
            return true;
        }else {
            return false;
        }
    }
}
