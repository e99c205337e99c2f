/*
 * Decides, for one diagnose path package, whether to resume its existing download task, restart
 * it, or drop it and download afresh. It also offers pause, continue and listener removal for
 * tasks driven from the UI. Tasks are found by the package md5 in the shared
 * ActivePathUpdateManager. update also consults the persisted Progress from ActivePathUpdateDB,
 * the version record from RouteDbManager, and whether the unpacked database file exists.
 */
package com.jallalor.mds.sdk.vin.update.okhttp;

import android.text.TextUtils;

import com.jallalor.mds.sdk.common.utils.VersionUtils;
import com.jallalor.mds.sdk.httpbean.ActivePathUpdateDate;
import com.jallalor.mds.sdk.okhttp.download.ProgressListener;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.vin.bean.ActivePathVersion;
import com.jallalor.mds.sdk.vin.bean.DiagnosePathInfo;
import com.jallalor.mds.sdk.vin.db.ActivePathDbManager;
import com.jallalor.mds.sdk.vin.db.RouteDbManager;
import com.jallalor.mds.sdk.vin.update.CheckActivePathVersion;
import com.jallalor.mds.sdk.vin.update.okhttp.db.ActivePathUpdateDB;

import java.io.File;

/**
 * @description 控制路径包更新
 */
public class ActivePathUpdatePresenter {
    /**
     * Listener handed to every task this presenter creates or takes over; it is null when the
     * no-argument constructor is used.
     */
    private ProgressListener mProgressListener;
    private final ActivePathUpdateManager mActivePathUpdateManager = ActivePathUpdateManager.getInstance();

    public ActivePathUpdatePresenter() {
    }

    public ActivePathUpdatePresenter(ProgressListener progressListener) {
        this.mProgressListener = progressListener;
    }

    /**
     * An exact, case-sensitive match on four messages; any other message keeps the download's
     * progress instead of restarting.
     */
    private boolean isNeedRestartError(String errorMsg) {
        // 文件校验失败,文件不存在
        return "breakpoint file does not exist!".equals(errorMsg)
                || "breakpoint file has expired!".equals(errorMsg)
                || "unzip file failed!".equals(errorMsg)
                || "response_illegal".equals(errorMsg)
                ;
    }

    /**
     * NONE, PAUSE, 8 and 11 start the task. ERROR restarts it when the exception message is one of
     * the restart messages and starts it otherwise. Every other status, FINISH included, leaves
     * the task as it is.
     */
    private void changeDownloadStatus(ActivePathUpdateTask task, boolean param) {
        switch (task.progress.status) {
            case Progress.NONE:
            case 8:
            case 11:
            case Progress.PAUSE:
                task.start();
                break;
            case Progress.ERROR:
                // 出错原因需要重新下载时重启任务，否则继续
                if (task.progress != null && task.progress.exception != null
                        && task.progress.exception.getMessage() != null
                        && isNeedRestartError(task.progress.exception.getMessage())) {
                    task.restart();
                } else {
                    task.start();
                }
                break;
            default:
                break;
        }
    }

    public void update(DiagnosePathInfo info) {
        // This is the automatic path, so isNotUnzip gets reset below.
        update(info, false);
    }

    // 将路径包的必填信息传递给下载任务，并且格式化诊断路径信息
    public void update(DiagnosePathInfo info, boolean isManual) {
        // Formatting happens before the md5 is read. The task comes from the manager if one is
        // there. Otherwise a stored Progress is wrapped in a new task, with brand and country
        // refreshed from info, and registered. With neither, a brand-new task is built and
        // started.
        CheckActivePathVersion.formatDiagnosePathInfo(info);
        String key = info.getMd5();
        ActivePathUpdateTask task = mActivePathUpdateManager.getUpdateTask(key);
        Progress progress;
        if (task != null) {
            progress = task.progress;
        } else {
            progress = ActivePathUpdateDB.getInstance().get(info.getMd5()); //取数据库里面的信息
            if (progress != null) {
                progress.brand = info.getBrand();
                progress.country = info.getCountry();
                task = new ActivePathUpdateTask(progress, info, mProgressListener);
                mActivePathUpdateManager.addUpdateTask(info.getMd5(), task);
            }
        }
        ActivePathVersion activePathVersion = RouteDbManager.getActivePathVersionByMd5(info.getDiagnoseMenu(), info.getDiagnoseFunction(), info.getMd5());
        if (progress == null) {
            // 如果是没有下载的，创建下载更新任务，并进行下载
            task = getDownloadTaskFormVehicleData(info);
            mActivePathUpdateManager.addUpdateTask(info.getMd5(), task);
            task.start();
        } else {
            // The existing task is kept only when the version check finds no newer version, the
            // status is not ERROR, and a FINISH status has a version record. Example: FINISH with
            // no record for this md5 falls to the else branch, which clears the stored record and
            // downloads again.
            if (!VersionUtils.checkVersionNew(progress.fileVersion, info.getVersion())
                    && progress.status != Progress.ERROR
                    && (progress.status != Progress.FINISH || activePathVersion != null)) {
                // 没有最新的版本的话，进行其他状态化处理
                if (!isManual) {
                    // Only automatic updates clear isNotUnzip; manual ones keep the stored value.
                    task.progress.isNotUnzip = 0;
                }
                // Finished states also need the database file on disk; if it is missing, the
                // cached record is dropped and the package is downloaded again.
                if (task.progress.status == Progress.FINISH || task.progress.status == 11) {
                    File file = new File(ActivePathDbManager.getActivePathDbPath(info.getDiagnoseMenu()
                            , info.getDiagnoseFunction(), info.getCountry(), info.getBrand()));
                    //数据库文件不存在，删除之前版本的路径包缓存记录并重新下载
                    if (!file.exists()) {
                        ActivePathUpdateDB.getInstance().delete(info.getMd5());
                        mActivePathUpdateManager.removeUpdateTask(info.getMd5());
                        ActivePathUpdateTask currentTask = getDownloadTaskFormVehicleData(info);
                        mActivePathUpdateManager.addUpdateTask(info.getMd5(), currentTask);
                        currentTask.start();
                    } else {
                        // The task now reports to this presenter's listener. For FINISH,
                        // changeDownloadStatus then does nothing, so an existing file ends the
                        // call here.
                        task.registerDownloadListner(mProgressListener);
                        changeDownloadStatus(task, isManual);
                    }
                } else {
                    task.registerDownloadListner(mProgressListener);
                    changeDownloadStatus(task, isManual);
                }
            } else {
                // 版本号更新了、下载出错或版本记录缺失，直接开启新下载任务
                ActivePathUpdateDB.getInstance().delete(info.getMd5());
                mActivePathUpdateManager.removeUpdateTask(info.getMd5());
                ActivePathUpdateTask currentTask = getDownloadTaskFormVehicleData(info);
                mActivePathUpdateManager.addUpdateTask(info.getMd5(), currentTask);
                currentTask.start();
            }
        }

    }

    private ActivePathUpdateTask getDownloadTaskFormVehicleData(DiagnosePathInfo info) {
        ActivePathUpdateTask.Builder activePathUpdateTaskBuilder = new ActivePathUpdateTask.Builder();
        String url = info.getUrl();
        String downloadDir = info.getDownloadPath().replace("\\", "/");
        String key = info.getMd5();
        activePathUpdateTaskBuilder.setDiagnosePathInfo(info);
        activePathUpdateTaskBuilder.setTag(key);
        activePathUpdateTaskBuilder.setFileVersion(key);
        activePathUpdateTaskBuilder.setUrl(url);
        activePathUpdateTaskBuilder.setFileVersion(info.getVersion());
        activePathUpdateTaskBuilder.setFileName(url.substring(url.lastIndexOf("/")));
        activePathUpdateTaskBuilder.setSavePath(downloadDir);
        activePathUpdateTaskBuilder.setUnzipPath(ActivePathDbManager.getActivePathUnzipDir(info));
        activePathUpdateTaskBuilder.setProgressListener(mProgressListener);
        activePathUpdateTaskBuilder.setBrand(info.getBrand());
        activePathUpdateTaskBuilder.setCountry(info.getCountry());
        return activePathUpdateTaskBuilder.build();
    }

    /**
     * Does nothing if there is no task for the md5. WAITING, LOADING and FINISH are paused. ERROR
     * removes the task and drops it from the manager, so the next update cannot find it in memory.
     */
    public void pauseDownload(ActivePathUpdateDate progress) {
        ActivePathUpdateTask task = mActivePathUpdateManager.getUpdateTask(progress.getMd5());
        if (task != null) {
            task.setProgressListener(mProgressListener);
            switch (task.progress.status) {
                case Progress.WAITING:
                case Progress.LOADING:
                case Progress.FINISH:
                    task.pause();
                    break;
                case Progress.ERROR:
                    task.remove();
                    mActivePathUpdateManager.removeUpdateTask(task.progress.tag);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * ERROR always restarts here, whatever the message, unlike in changeDownloadStatus. FINISH and
     * 11 restart only when the unzip path no longer exists, and NONE or PAUSE simply start.
     */
    public void continueUpdate(ActivePathUpdateDate progress) {
        ActivePathUpdateTask task = mActivePathUpdateManager.getUpdateTask(progress.getMd5());
        if (task != null) {
            task.setProgressListener(mProgressListener);
            switch (task.progress.status) {
                case Progress.NONE:
                case Progress.PAUSE:
                    task.start();
                    break;
                case Progress.FINISH:
                case 11:
                    File file = new File(task.progress.unzipPath);
                    if (!file.exists()) {
                        task.restart();
                    }
                    break;
                case Progress.ERROR:
                    task.restart();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 取消注册之前的回调
     * @param key md5
     */
    public void unRegisterDownloadListener(String key,ProgressListener progressListener) {
        // A null or empty key, or an md5 with no task, is ignored.
        if (!TextUtils.isEmpty(key)) {
            ActivePathUpdateTask task = mActivePathUpdateManager.getUpdateTask(key);
            if (task != null) {
                task.unRegister(progressListener);
            }
        }
    }
}
