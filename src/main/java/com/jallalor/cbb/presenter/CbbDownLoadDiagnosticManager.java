/*
 * Keeps one process-wide download of a vehicle's diagnostic package and relays its progress to a
 * single ICbbDownloadListener. startDownload records the VehicleData and derives the local file
 * from the version path. It then reuses a saved Progress and any registered DownloadTask for that
 * path, or builds a new task, registers it with OkHttpDownloadManager and starts it. The shared
 * CbbDownloadListener is attached to every task it handles and reports status 5 as finish and
 * anything else as progress. cancelDownload works on the task for the last started VehicleData, so
 * startDownload must come first.
 */
package com.jallalor.cbb.presenter;

import com.jallalor.cbb.IView.ICbbDownloadListener;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.httpbean.VehicleData;
import com.jallalor.mds.sdk.okhttp.db.OkHttpDownloadDB;
import com.jallalor.mds.sdk.okhttp.download.DownloadTask;
import com.jallalor.mds.sdk.okhttp.download.OkHttpDownloadManager;
import com.jallalor.mds.sdk.okhttp.download.ProgressListener;
import com.jallalor.mds.sdk.okhttp.model.Progress;

import java.io.File;

public class CbbDownLoadDiagnosticManager {
    private ICbbDownloadListener mICbbDownloadListener;
    private VehicleData mVehicleData;
    /**
     * One listener instance serves all tasks; it is re-attached to reused tasks so their events
     * reach this manager.
     */
    private CbbDownloadListener mDownloadListener = new CbbDownloadListener();
    private DownloadTask downloadTask;

    public static CbbDownLoadDiagnosticManager getInstance() {

        if (singleton == null) {
            synchronized (CbbDownLoadDiagnosticManager.class) {
                if (singleton == null) {
                    singleton = new CbbDownLoadDiagnosticManager();
                }
            }
        }
        return singleton;
    }

    public ICbbDownloadListener getICbbDownloadListener() {
        return mICbbDownloadListener;
    }

    public void setICbbDownloadListener(ICbbDownloadListener mListener) {

        this.mICbbDownloadListener = mListener;
    }

    /**
     * 下载任务
     */
    public void startDownload(VehicleData vehicleData) {
        // Must be set before initDownloadTask, which writes the download path onto mVehicleData.
        this.mVehicleData = vehicleData;
        initDownloadTask(vehicleData);
    }

    private void initDownloadTask(VehicleData vehicleData) {
        // The file name is the last path segment: "dir/sub/file.zip" gives pos 7 and "file.zip";
        // with no slash, pos is -1 and the whole path is used.
        int pos = vehicleData.getVersionPath().lastIndexOf("/");
        String fileName = vehicleData.getVersionPath().substring(pos + 1);
        String filePath =WorkPath.mDownloadPath + fileName;
        mVehicleData.setDownloadFilePath(filePath);
        OkHttpDownloadDB downloadDB = OkHttpDownloadDB.getInstance();
        OkHttpDownloadManager downloadManager = OkHttpDownloadManager.getInstance();
        // Saved progress is looked up by the version path, the same value used as url and tag for
        // new records.
        Progress progress = downloadDB.get(vehicleData.getVersionPath());

        if (null != progress) {
            File file = new File(progress.filePath);
            boolean isFileExists = file.exists();
            // finished record whose file is gone: download again
            if (progress.status == 5 && !isFileExists) {
                // The stale record is removed from both the database and the manager before a
                // fresh task is built from the same progress.
                downloadDB.delete(progress.url);
                downloadManager.removeDownloadTask(progress.url);
                createNewDownloadTask(progress);
            } else {
                 // Otherwise a registered task is reused with the saved progress, or a task is
                 // rebuilt from it; either way the shared listener is attached.
                 downloadTask = downloadManager.getDownloadTask(progress.url);
                if (null == downloadTask) {
                    downloadTask = new DownloadTask(progress, mDownloadListener);
                } else {
                    downloadTask.progress = progress;
                    downloadTask.setProgressListener(mDownloadListener);
                }
            }
        } else {
            progress = new Progress();
            progress.url = vehicleData.getVersionPath();
            progress.fileName = fileName;
            progress.filePath = filePath;
            progress.md5 =vehicleData.getMd5();
            progress.tag = vehicleData.getVersionPath();
            createNewDownloadTask(progress);
        }
        // Every branch leaves downloadTask set, so it is registered under the url and then
        // started.
        downloadManager.addDownloadTask(progress.url, downloadTask);
        changeDownloadState();
    }

    /**
     * 取消下载
     */
    public void cancelDownload() {

        OkHttpDownloadManager manager = OkHttpDownloadManager.getInstance();
        OkHttpDownloadDB.getInstance();
        // mVehicleData is null until startDownload runs, and this lookup would then throw.
        DownloadTask cancelDownloadTask = manager.getDownloadTask(mVehicleData.getVersionPath());
        if (cancelDownloadTask != null) {
            cancelDownloadTask.setProgressListener(mDownloadListener);
            Progress cancelProgress = cancelDownloadTask.progress;
            int status = cancelProgress.status;
            // Statuses 1, 2, 5 and 8 pause the task, and 4 removes it with true and drops it from
            // the manager by tag; other statuses leave it alone.
            switch (status) {
                case 1:
                case 2:
                    cancelDownloadTask.pause();
                    break;
                case 4:
                    cancelDownloadTask.remove(true);
                    manager.removeDownloadTask(cancelProgress.tag);
                    break;
                case 5:
                case 8:
                    cancelDownloadTask.pause();
                    break;
            }
        }
        // The cancel callback fires whether or not a task was found or changed.
        callBackCancelDownload();
    }

    private void changeDownloadState() {
        // Status 4 goes through restart, and every other status goes through start.
        if (downloadTask.progress.status == 4) {
            downloadTask.restart();
        } else {
            downloadTask.start();
        }
    }

    private void createNewDownloadTask(Progress progress) {

        DownloadTask.Builder builder = new DownloadTask.Builder();
        // Saves under WorkPath.mDownloadPath with the record's file name, matching the filePath
        // computed in initDownloadTask; new records built there do not set unzipPath.
        builder.setUrl(progress.url)
                .setTag(progress.tag)
                .setSavePath(WorkPath.mDownloadPath)
                .setFileName(progress.fileName)
                .setUnzipPath(progress.unzipPath).
                setProgressListener(mDownloadListener);
        downloadTask = builder.build();
    }


    public void callBackDownloadProgress(Progress progress) {
        // Each relay checks for a listener, so events are dropped when none is registered.
        if (null != mICbbDownloadListener) {
            mICbbDownloadListener.okDownloadProgress(progress);
        }
    }

    public void callBackDownloadError(Progress progress, Throwable throwable) {
        if (null != mICbbDownloadListener) {
            mICbbDownloadListener.okDownloadError(progress, throwable);
        }
    }

    public void callBackDownloadFinish(VehicleData vehicleData) {
        if (null != mICbbDownloadListener) {
            mICbbDownloadListener.okDownloadFinish(vehicleData);
        }
    }

    public void callBackCancelDownload() {
        if (null != mICbbDownloadListener) {
            mICbbDownloadListener.okCancelDownload();
        }
    }

    private class CbbDownloadListener implements ProgressListener {

        @Override
        public void onProgress(Progress progress) {
            // A finish carries the stored VehicleData, not the Progress, so the listener gets the
            // record whose download path was set.
            if (progress.status == 5) {
                callBackDownloadFinish(mVehicleData);
            } else {
                callBackDownloadProgress(progress);
            }
        }
    }

    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully built
     * instance.
     */
    private static volatile CbbDownLoadDiagnosticManager singleton = null;
}
