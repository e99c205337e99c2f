/*
 * Drives the download of one path-library package per call. startDownload copies the bean's
 * metadata into a DiagnosePathInfo and derives the file and zip paths. It then finds, rebuilds or
 * creates a DownloadTask in OkHttpDownloadManager, keyed by the download address, and starts it.
 * The inner listener reports status 5 to the registered ICbbDownloadListener as a finish carrying
 * the DiagnosePathInfo, and any other status as progress. One shared instance holds the current
 * bean, task and info, so each new startDownload replaces what cancelDownload acts on.
 */
package com.jallalor.cbb.presenter;

import android.content.Context;

import com.jallalor.cbb.IView.ICbbDownloadListener;
import com.jallalor.mds.sdk.bid.cbbbean.PathLibraryBean;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.okhttp.db.OkHttpDownloadDB;
import com.jallalor.mds.sdk.okhttp.download.DownloadTask;
import com.jallalor.mds.sdk.okhttp.download.OkHttpDownloadManager;
import com.jallalor.mds.sdk.okhttp.download.ProgressListener;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.vin.bean.DiagnosePathInfo;

import java.io.File;
import java.io.IOException;

public class CbbDownLoadPathLibraryManager {
    private volatile static CbbDownLoadPathLibraryManager singleton;
    private PathLibraryBean mPathLibraryBean;
    private Context mContext;
    private DownloadTask downloadTask;
    private ICbbDownloadListener mICbbDownloadListener;
    /**
     * Inside this file the name resolves to the inner class below, not the same-package top-level
     * class.
     */
    private CbbDownloadListener mDownloadListener = new CbbDownloadListener();
    private DiagnosePathInfo mDiagnosePathInfo;

    public static CbbDownLoadPathLibraryManager getInstance() {
        // The lock-free first check skips locking once the instance is built; the volatile field
        // and the second check inside the lock stop two racing threads from each creating an
        // instance.
        if (singleton == null) {
            synchronized (CbbDownLoadPathLibraryManager.class) {
                if (singleton == null) {
                    singleton = new CbbDownLoadPathLibraryManager();
                }
            }
        }
        return singleton;
    }

    public ICbbDownloadListener getICbbDownloadListener() {
        return mICbbDownloadListener;
    }

    public void setICbbDownloadListener(ICbbDownloadListener mICbbDownloadListener) {
        this.mICbbDownloadListener = mICbbDownloadListener;
    }

    public void startDownload(Context mContext, PathLibraryBean mPathLibraryBean) {
        this.mContext = mContext;
        this.mPathLibraryBean = mPathLibraryBean;
        mDiagnosePathInfo = new DiagnosePathInfo();
        mDiagnosePathInfo.setUrl(mPathLibraryBean.getDownloadAddress());
        mDiagnosePathInfo.setBrand(mPathLibraryBean.getBrand());
        mDiagnosePathInfo.setBrandCn(mPathLibraryBean.getBrand());
        mDiagnosePathInfo.setCountry(mPathLibraryBean.getCountry());
        mDiagnosePathInfo.setVersion(mPathLibraryBean.getVersion());
        mDiagnosePathInfo.setSize(mPathLibraryBean.getSize().intValue());
        mDiagnosePathInfo.setDiagnoseMenu(mPathLibraryBean.getDiagnoseMenu());
        mDiagnosePathInfo.setDiagnoseFunction(mPathLibraryBean.getCategory());
        mDiagnosePathInfo.setUpdateTime(mPathLibraryBean.getReleaseTime());
        mDiagnosePathInfo.setMd5(mPathLibraryBean.getVerifyValue());
        // Must run after the info is filled, since it adds the path fields to mDiagnosePathInfo
        // and starts the task.
        initDownloadTask(mPathLibraryBean);
    }

    private void initDownloadTask(PathLibraryBean mPathLibraryBean) {
        // Text after the last slash becomes the file name, e.g. a/b/lib.bin gives lib.bin; with no
        // slash the whole address is used.
        int lastIndexOf = mPathLibraryBean.getDownloadAddress().lastIndexOf("/");
        String fileName = mPathLibraryBean.getDownloadAddress().substring(lastIndexOf + 1);
        String downloadPath = WorkPath.mDownloadPath + fileName;
        String zipString = WorkPath.mDownloadPath + fileName + ".zip";
        File zipFile = null;

        try {
            zipFile = new File(zipString);
            // createNewFile returns false rather than throwing when the file already exists, so
            // the project-path fallback runs only when creation throws.
            zipFile.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
            //创建失败时改存到项目目录下
            zipString = WorkPath.mProjectPath + fileName + ".zip";
            zipFile = new File(zipString);
            try {
                zipFile.createNewFile();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

        mDiagnosePathInfo.setDownloadPath(downloadPath);
        mDiagnosePathInfo.setFileName(fileName);
        mDiagnosePathInfo.setZipPath(zipString);
        /* 下载相关 */
        OkHttpDownloadDB mDownloadDB = OkHttpDownloadDB.getInstance();
        OkHttpDownloadManager mDownloadManager = OkHttpDownloadManager.getInstance();
        // Records are keyed by the address, the same key the task is registered under below.
        Progress progress = mDownloadDB.get(mPathLibraryBean.getDownloadAddress());
        if (progress != null) {
            File file = new File(progress.filePath);
            file.exists();
            // A status 5 record whose file is gone is dropped from both database and manager, and
            // a task is rebuilt from its url, tag, file name and unzip path.
            if (progress.status == 5 && !file.exists()) {
                mDownloadDB.delete(progress.url);
                mDownloadManager.removeDownloadTask(progress.url);
                createNewDownloadTask(progress);
            } else {
                // Otherwise the registered task is reused, or a new one is wrapped around the
                // record, and this manager's listener is attached either way.
                downloadTask = mDownloadManager.getDownloadTask(progress.url);
                if (downloadTask == null) {
                    downloadTask = new DownloadTask(progress, mDownloadListener);
                } else {
                    downloadTask.progress = progress;
                    downloadTask.setProgressListener(mDownloadListener);
                }
            }
        } else {
            progress = new Progress();
            progress.url = mPathLibraryBean.getDownloadAddress();
            progress.fileName = fileName;
            progress.filePath = downloadPath;
            progress.md5 = mPathLibraryBean.getVerifyValue();
            // The tag equals the address, which lets cancelDownload unregister by tag the entry
            // registered here by url.
            progress.tag = mPathLibraryBean.getDownloadAddress();
            progress.unzipPath = zipString;
            createNewDownloadTask(progress);
        }
        mDownloadManager.addDownloadTask(progress.url, downloadTask);
        changeDownloadState();
    }

    /**
     * 取消下载
     */
    public void cancelDownload() {
        // Uses mPathLibraryBean, set only by startDownload, so this must be called after a start.
        OkHttpDownloadManager mDownloadManager = OkHttpDownloadManager.getInstance();
        OkHttpDownloadDB.getInstance();
        DownloadTask task = mDownloadManager.getDownloadTask(mPathLibraryBean.getDownloadAddress());
        if (task != null) {
            task.setProgressListener(mDownloadListener);
            Progress progress = task.progress;
            int status = progress.status;
            // Statuses 1, 2, 5 and 8 pause; status 4 removes the task and unregisters it; any
            // other status leaves the task untouched.
            if (status == 1 || status == 2) {
                task.pause();
            } else if (status == 4) {
                task.remove(true);
                mDownloadManager.removeDownloadTask(progress.tag);
            } else if (status == 5 || status == 8) {
                task.pause();
            }
        }
        // Fires even when no task was found or no branch matched.
        callBackCancelDownload();
    }

    /**
     * 改变下载状态
     */
    private void changeDownloadState() {
        // Status 4 restarts; any other status starts.
        Progress progress = downloadTask.progress;
        if (progress.status == 4) {
            downloadTask.restart();
        } else {
            downloadTask.start();
        }
    }

    private void createNewDownloadTask(Progress progress) {
        DownloadTask.Builder builder = new DownloadTask.Builder();
        // Saves under WorkPath.mDownloadPath regardless of progress.filePath.
        builder.setUrl(progress.url)
                .setTag(progress.tag)
                .setSavePath(WorkPath.mDownloadPath)
                .setFileName(progress.fileName)
                .setUnzipPath(progress.unzipPath)
                .setProgressListener(mDownloadListener);
        downloadTask = builder.build();
    }

    /**
     * 下载进度 回调
     */
    public void callBackDownloadProgress(Progress progress) {
        // Each callBack method drops the event while no ICbbDownloadListener is set.
        if (mICbbDownloadListener != null) {
            mICbbDownloadListener.okDownloadProgress(progress);
        }
    }

    /**
     * 下载错误 回调
     */
    public void callBackDownloadError(Progress progress, Throwable e) {
        if (mICbbDownloadListener != null) {
            mICbbDownloadListener.okDownloadError(progress, e);
        }
    }

    /**
     * 下载完成 回调
     */
    public void callBackDownloadFinish() {
        if (mICbbDownloadListener != null) {
            mICbbDownloadListener.okDownloadFinish(mDiagnosePathInfo);
        }
    }

    /**
     * 取消下载 回调
     */
    public void callBackCancelDownload() {
        if (mICbbDownloadListener != null) {
            mICbbDownloadListener.okCancelDownload();
        }
    }

    private class CbbDownloadListener implements ProgressListener {

        @Override
        public void onProgress(Progress progress) {
            // Only status 5 is reported as finished, with mDiagnosePathInfo; all other statuses go
            // out as progress.
            if (progress.status == 5) {
                callBackDownloadFinish();
            } else {
                callBackDownloadProgress(progress);
            }
        }
    }
}
