/*
 * Drives download, resume, pause and restart of a VIN library package, keeping one
 * BrandFromVinUpdateTask per package MD5 in the shared BrandFromVinUpdateManager singleton. update
 * first reuses an in-memory task, then one rebuilt from a Progress row stored in
 * ActivePathUpdateDB, and otherwise builds a fresh task. A newer version, an ERROR state or a
 * missing extracted database makes it discard the stored row and task and start over.
 * pauseDownload and continueUpdate act only on tasks already in the manager and choose an action
 * from the stored status.
 */
package com.jallalor.mds.sdk.vin.update.okhttp;

import android.text.TextUtils;

import com.jallalor.mds.sdk.common.utils.VersionUtils;
import com.jallalor.mds.sdk.okhttp.download.ProgressListener;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.vin.bean.VinLibDownloadEntity;
import com.jallalor.mds.sdk.vin.db.BrandFromVinDbManager;
import com.jallalor.mds.sdk.vin.update.okhttp.db.ActivePathUpdateDB;

import java.io.File;

public class BrandFromVinUpdatePresenter {

    /**
     * Shared singleton, so tasks registered here are visible to every presenter instance and are
     * looked up by package MD5.
     */
    private final BrandFromVinUpdateManager mUpdateManager;
    /**
     * Attached to each task this presenter builds or touches; stays null when the no-argument
     * constructor is used.
     */
    private ProgressListener mProgressListener;

    public BrandFromVinUpdatePresenter() {
        mUpdateManager = BrandFromVinUpdateManager.getInstance();
    }

    public BrandFromVinUpdatePresenter(ProgressListener progressListener) {
        mUpdateManager = BrandFromVinUpdateManager.getInstance();
        mProgressListener = progressListener;
    }

    /**
     * Exact-match check on the task's exception message. These four messages make
     * changeDownloadStatus restart instead of start, and a null message returns false.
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
     * NONE, 8, 11 and PAUSE start the task. ERROR restarts it when isNeedRestartError matches the
     * message and starts it otherwise. Any other status leaves the task as it is.
     */
    private void changeDownloadStatus(BrandFromVinUpdateTask task, boolean isDownload) {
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
    public void update(VinLibDownloadEntity model) {
        update(model, false);
    }

    /*
     * @param  model：下载包
     * @param  isShouldUnzip：是否需要解压
     * */
    public void update(VinLibDownloadEntity model, boolean isShouldUnzip) {
        // A null model is ignored without error.
        if (model == null) {
            return;
        }
        // Fills in the paths and file name that getDownloadTaskFormVehicleData later reads from
        // the model.
        model.setZipPath(BrandFromVinDbManager.getZipFilePath(model));
        model.setDownloadPath(BrandFromVinDbManager.getDownloadFilePath(model));
        model.setFileName(BrandFromVinDbManager.getDownloadFileName(model));
        Progress progress = null;
        // Lookup order is the live task in the manager first, then the persisted Progress. A
        // persisted row is wrapped in a task and registered so that later calls find it in memory.
        BrandFromVinUpdateTask task = mUpdateManager.getUpdateTask(model.getMd5());
        if (task != null) {
            progress = task.progress;
        } else {
            progress = ActivePathUpdateDB.getInstance().get(model.getMd5());
            if (progress != null) {
                task = new BrandFromVinUpdateTask(progress, model, mProgressListener);
                mUpdateManager.addUpdateTask(model.getMd5(), task);
            }
        }
        //先判断是否有存这个地址的对象
        if (progress == null) {//初始化
            task = getDownloadTaskFormVehicleData(model);
            mUpdateManager.addUpdateTask(model.getMd5(), task);
            task.start();
        } else if (VersionUtils.checkVersionNew(progress.fileVersion, model.getVersion()) || progress.status == Progress.ERROR) {//删除然后在重新下载
            ActivePathUpdateDB.getInstance().delete(model.getMd5());
            mUpdateManager.removeUpdateTask(model.getMd5());
            task = getDownloadTaskFormVehicleData(model);
            mUpdateManager.addUpdateTask(model.getMd5(), task);
            task.start();
        } else {
            // isNotUnzip is set to 0 only when the caller asks for unzipping. Otherwise
            // the stored value is kept.
            if (isShouldUnzip) {
                task.progress.isNotUnzip = 0;
            }
            // task cannot be null here, because a non-null progress came either from a manager
            // task or from a row just wrapped in a new task. A finished package is kept only while
            // the extracted database path still exists; otherwise it is downloaded again.
            if (task.progress.status == Progress.FINISH || task.progress.status == 11) {
                String extractPath = BrandFromVinDbManager.getBrandFromVinDbPath();
                File file = new File(extractPath);
                if (!file.exists()) {
                    ActivePathUpdateDB.getInstance().delete(model.getMd5());
                    mUpdateManager.removeUpdateTask(model.getMd5());
                    task = getDownloadTaskFormVehicleData(model);
                    mUpdateManager.addUpdateTask(model.getMd5(), task);
                    task.start();
                } else {
                    // The listener is registered before the task resumes, so progress from the
                    // resumed task reaches this presenter's listener.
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
    private BrandFromVinUpdateTask getDownloadTaskFormVehicleData(VinLibDownloadEntity model) {
        BrandFromVinUpdateTask.Builder builder = new BrandFromVinUpdateTask.Builder();
        String url = model.getUrl();
        String extractPath = model.getDownloadPath();
        // Backslashes become forward slashes, so a download path such as a\b\c is saved as a/b/c.
        extractPath = extractPath.replace("\\", "/");
        String md5 = model.getMd5();
        builder.setVinLibDownloadEntity(model);
        // The tag is the MD5, the same key the manager map and ActivePathUpdateDB use.
        builder.setTag(md5);
        builder.setFileVersion(md5);
        builder.setUrl(url);
        // The fileVersion recorded here is what update later compares through
        // VersionUtils.checkVersionNew to decide whether to discard and rebuild.
        builder.setFileVersion(model.getVersion());
        builder.setFileName(model.getFileName());
        builder.setSavePath(extractPath);
        // The unzip target comes from MMKVUtils, not from the model.
        builder.setUnzipPath(MMKVUtils.INSTANCE.getScanDownloadUnzipDir());
        builder.setProgressListener(mProgressListener);
        return builder.build();
    }

    /**
     * WAITING, LOADING and FINISH tasks are paused. An ERROR task is removed and dropped from the
     * manager, so the next update no longer finds it in memory. Unknown MD5s and other statuses
     * are ignored.
     */
    public void pauseDownload(VinLibDownloadEntity model) {
        if (model == null) {
            return;
        }
        BrandFromVinUpdateTask task = mUpdateManager.getUpdateTask(model.getMd5());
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
     * Acts only on tasks already held by the manager; unlike update, it never reads
     * ActivePathUpdateDB. A FINISH or 11 task is restarted only when its unzipPath no longer
     * exists on disk.
     */
    public void continueUpdate(VinLibDownloadEntity model) {
        if (model == null) {
            return;
        }
        BrandFromVinUpdateTask task = mUpdateManager.getUpdateTask(model.getMd5());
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
     * A null or empty tag is ignored. Otherwise the listener is detached from the task stored
     * under that tag, if there is one.
     */
    public void unRegisterDownloadListener(String tag, ProgressListener progressListener) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        BrandFromVinUpdateTask task = mUpdateManager.getUpdateTask(tag);
        if (task != null) {
            task.unRegister(progressListener);
        }
    }
}
