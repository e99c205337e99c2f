/*
 * Drives download and resume of the scan APK update, keyed by the info's verify value in the
 * shared DsApkUpdateManager. update sets the save directory and the file name IMS_SCAN.apk on the
 * model. It then reuses an in-memory task, or one rebuilt from a Progress row in
 * ActivePathUpdateDB, and otherwise builds a fresh task. A newer version, an ERROR state or a
 * missing downloaded file discards the row and task and starts over. pauseDownload and
 * continueUpdate act only on tasks already in the manager.
 */
package com.jallalor.mds.sdk.vin.update.okhttp;

import android.text.TextUtils;

import com.jallalor.mds.sdk.common.utils.VersionUtils;
import com.jallalor.mds.sdk.okhttp.download.ProgressListener;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.vin.bean.ApkUpdateInfo;
import com.jallalor.mds.sdk.vin.update.okhttp.db.ActivePathUpdateDB;

import java.io.File;

public class DsApkUpdateOkPresenter {

    private final DsApkUpdateManager mUpdateManager;
    private ProgressListener mProgressListener;

    public DsApkUpdateOkPresenter() {
        mUpdateManager = DsApkUpdateManager.getInstance();
    }

    public DsApkUpdateOkPresenter(ProgressListener progressListener) {
        mUpdateManager = DsApkUpdateManager.getInstance();
        mProgressListener = progressListener;
    }

    /**
     * True only for these four exact messages, which make changeDownloadStatus restart instead of
     * start; a null message returns false.
     */
    private boolean isNeedRestartError(String errorMsg) {
        if ("breakpoint file does not exist!".equals(errorMsg)) {
            return true;
        }
        if ("breakpoint file has expired!".equals(errorMsg)) {
            return true;
        }
        if ("unzip file failed!".equals(errorMsg)) {
            return true;
        }
        if ("response_illegal".equals(errorMsg)) {
            return true;
        }
        return false;
    }

    /**
     * NONE, 8, 11 and PAUSE start the task, and ERROR restarts or starts it depending on
     * isNeedRestartError. Any other status leaves the task as it is.
     */
    private void changeDownloadStatus(DsApkUpdateTask task, boolean isDownload) {
        if (task.progress.status == Progress.NONE
                || task.progress.status == 8
                || task.progress.status == 11
                || task.progress.status == Progress.PAUSE) {
            task.start();
        } else if (task.progress.status == Progress.ERROR) {
            if (task.progress != null) {
                if (task.progress.exception != null) {
                    if (task.progress.exception.getMessage() != null) {
                        if (isNeedRestartError(task.progress.exception.getMessage())) {
                            task.restart();
                        } else {
                            task.start();
                        }
                    } else {
                        task.start();
                    }
                } else {
                    task.start();
                }
            } else {
                task.start();
            }
        }
    }

    /*
     * @param  model：下载包
     * */
    public void update(ApkUpdateInfo model) {
        update(model, false);
    }

    /*
     * @param  model：下载包
     * @param  isShouldUnzip：是否需要解压
     * */
    public void update(ApkUpdateInfo model, boolean isShouldUnzip) {
        // The model must be non-null. Its path and file name are overwritten on every call, so
        // each APK version is saved as IMS_SCAN.apk in the directory MMKVUtils returns.
        model.setFilePath(MMKVUtils.INSTANCE.getScanApkDirPath());
        model.setFileName("IMS_SCAN.apk");
        Progress progress = null;
        // Lookup order is the live task first, then a persisted Progress row, which is wrapped and
        // registered so the next call finds it in memory.
        DsApkUpdateTask task = mUpdateManager.getUpdateTask(model.getVerifyValue());
        if (task != null) {
            progress = task.progress;
        } else {
            progress = ActivePathUpdateDB.getInstance().get(model.getVerifyValue());
            if (progress != null) {
                task = new DsApkUpdateTask(progress, model, mProgressListener);
                mUpdateManager.addUpdateTask(model.getVerifyValue(), task);
            }
        }
        //先判断是否有存这个地址的对象
        if (progress == null) {//初始化
            task = getDownloadTaskFormVehicleData(model);
            mUpdateManager.addUpdateTask(model.getVerifyValue(), task);
            task.start();
        } else if (VersionUtils.checkVersionNew(progress.fileVersion, model.getVersionName()) || progress.status == Progress.ERROR) {//删除然后在重新下载
            ActivePathUpdateDB.getInstance().delete(model.getVerifyValue());
            mUpdateManager.removeUpdateTask(model.getVerifyValue());
            task = getDownloadTaskFormVehicleData(model);
            mUpdateManager.addUpdateTask(model.getVerifyValue(), task);
            task.start();
        } else {
            // In this presenter isNotUnzip is reset to 0 when the caller did not ask for
            // unzipping; when the caller did ask, the stored value is kept.
            if (!isShouldUnzip) {
                task.progress.isNotUnzip = 0;
            }
            // A finished task is kept only while its downloaded file at progress.filePath still
            // exists; otherwise the APK is fetched again from scratch.
            if (task.progress.status == Progress.FINISH || task.progress.status == 11) {
                File file = new File(task.progress.filePath);
                if (!file.exists()) {
                    ActivePathUpdateDB.getInstance().delete(model.getVerifyValue());
                    mUpdateManager.removeUpdateTask(model.getVerifyValue());
                    task = getDownloadTaskFormVehicleData(model);
                    mUpdateManager.addUpdateTask(model.getVerifyValue(), task);
                    task.start();
                } else {
                    task.registerDownloadListner(mProgressListener);
                    changeDownloadStatus(task, isShouldUnzip);
                }
            } else {
                task.registerDownloadListner(mProgressListener);
                changeDownloadStatus(task, isShouldUnzip);
            }

        }
    }

    /*
     * @param  model：下载包
     * */
    private DsApkUpdateTask getDownloadTaskFormVehicleData(ApkUpdateInfo model) {
        DsApkUpdateTask.Builder builder = new DsApkUpdateTask.Builder();
        String url = model.getDownloadAddress();
        String extractPath = model.getFilePath();
        // Backslashes become forward slashes, so a\b turns into a/b before it is used as the save
        // path.
        extractPath = extractPath.replace("\\", "/");
        String md5 = model.getVerifyValue();
        builder.setApkUpdateInfo(model);
        // The tag is the verify value, which matches the key the manager uses.
        builder.setTag(md5);
        builder.setFileVersion(md5);
        builder.setUrl(url);
        // The fileVersion recorded here is what update later compares against getVersionName to
        // detect a newer release.
        builder.setFileVersion(model.getVersionName());
        builder.setFileName(model.getFileName());
        builder.setSavePath(extractPath);
        builder.setUnzipPath(MMKVUtils.INSTANCE.getScanDownloadUnzipDir());
        builder.setProgressListener(mProgressListener);
        return builder.build();
    }

    /**
     * The model is used without a null check, so it must be non-null. WAITING, LOADING and FINISH
     * tasks are paused, and an ERROR task is removed and dropped from the manager. Other statuses
     * and unknown keys do nothing.
     */
    public void pauseDownload(ApkUpdateInfo model) {
        DsApkUpdateTask task = mUpdateManager.getUpdateTask(model.getVerifyValue());
        if (task != null) {
            task.setProgressListener(mProgressListener);
            switch (task.progress.status) {
                case Progress.WAITING:
                case Progress.LOADING:
                    task.pause();
                    break;
                case Progress.ERROR:
                    task.remove();
                    mUpdateManager.removeUpdateTask(task.progress.tag);
                    break;
                case Progress.FINISH:
                    task.pause();
                    break;
            }
        }
    }

    /**
     * Requires a non-null model. NONE and PAUSE start the task and ERROR restarts it. FINISH or 11
     * restarts it only when unzipPath is missing, whereas update checks filePath for the same
     * statuses.
     */
    public void continueUpdate(ApkUpdateInfo model) {
        DsApkUpdateTask task = mUpdateManager.getUpdateTask(model.getVerifyValue());
        if (task != null) {
            task.setProgressListener(mProgressListener);
            switch (task.progress.status) {
                case Progress.NONE:
                case Progress.PAUSE:
                    task.start();
                    break;
                case Progress.ERROR:
                    task.restart();
                    break;
                case Progress.FINISH:
                case 11:
                    File file = new File(task.progress.unzipPath);
                    if (!file.exists()) {
                        task.restart();
                    }
                    break;
            }
        }
    }

    /**
     * Null or empty tags are ignored; otherwise the listener is detached from the matching task,
     * if one exists.
     */
    public void unRegisterDownloadListener(String tag, ProgressListener progressListener) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        DsApkUpdateTask task = mUpdateManager.getUpdateTask(tag);
        if (task != null) {
            task.unRegister(progressListener);
        }
    }
}
