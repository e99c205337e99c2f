/*
 * Downloads the vedu shelf diagnosis package through the shared OkHttpDownloadManager, using the
 * shelf code as the task tag. downloadVehicle first looks for a task in memory, then for a saved
 * OkHttpDownloadDB record. From that it starts a fresh task, replaces an outdated one, downloads
 * again when the unzipped package folder is gone, or toggles the existing task through
 * changeDownloadStatus. pauseDownload pauses active tasks and discards failed ones. Tasks built or
 * resumed here report to the ProgressListener given to the constructor.
 */
package com.jallalor.mds.sdk.presenter;

import android.content.Context;

import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.common.utils.VersionUtils;
import com.jallalor.mds.sdk.okhttp.db.OkHttpDownloadDB;
import com.jallalor.mds.sdk.okhttp.download.DownloadTask;
import com.jallalor.mds.sdk.okhttp.download.OkHttpDownloadManager;
import com.jallalor.mds.sdk.okhttp.download.ProgressListener;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.okhttp.request.OkHttpRequest;
import com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.coursewareBean.ShelfIdName;

import java.io.File;

public class DownloadVeDuVehiclePresenter {
    private Context mContext;
    private ProgressListener mProgressListener;
    private OkHttpRequest mOkHttpRequest;
    /**
     * Singleton from getInstance(); holding a task under a tag lets later calls with the same
     * shelf code reach that same task.
     */
    private OkHttpDownloadManager mOkHttpDownloadManager;

    public DownloadVeDuVehiclePresenter(Context context, ProgressListener progressListen){
        mOkHttpDownloadManager = OkHttpDownloadManager.getInstance();
        this.mContext = context;
        mOkHttpRequest = OkHttpRequest.getInstance();
        this.mProgressListener = progressListen;
    }
    /**
     * 校验是否为指定异常
     * 下载断点文件不存在/断点已失效/解压文件失败/response_illegal  response_illegal
     * : 需先停止下载任务,再重新下载
     *
     * @param errorMsg
     * @return true需要重新下载,false为执行断点续载操作
     */
    private boolean isNeedRestartError(String errorMsg) {
        // Only exact matches count, so a null message returns false. Each listed message means the
        // saved breakpoint cannot be resumed, so the caller restarts from zero instead of
        // resuming.
        if ("breakpoint file does not exist!".equals(errorMsg)
                || "breakpoint file has expired!".equals(errorMsg)
                || "unzip file failed!".equals(errorMsg)
                || "response_illegal".equals(errorMsg)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 根据下载状态,改变显示
     */
    private void changeDownloadStatus(DownloadTask task) {
        // This works as a toggle: idle or paused tasks (and status 11) are started, while waiting
        // or loading tasks (and status 8) are paused. So a second downloadVehicle call on a
        // running task pauses it.
        switch (task.progress.status) {
            case Progress.NONE:
            case Progress.PAUSE:
            case 11://-> 开始下载
                task.start();
                break;
            case Progress.WAITING:
            case Progress.LOADING://-> 暂停下载
                task.pause();
                break;
            case 8://-> 停止下载
                task.pause();
                break;
            case Progress.ERROR:
                // With no exception message there is nothing to match, so the task falls back to
                // resuming with start().
                if (task.progress != null && task.progress.exception != null && task.progress.exception.getMessage() != null) {
                    if (isNeedRestartError(task.progress.exception.getMessage())) {//断点文件消失或失效,需重新下载
                        task.restart();
                    } else {//继续断点续载
                        task.start();
                    }
                } else {
                    task.start();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 1.根据Tag查询,未找到 -> 重新下载
     * 2.对比最新版本号是否与下载记录版本号一致
     * 3.一致 -> 1.正在下载 -> 修改回调,显示当前进度
     *         2.下载完成 -> 显示解压进度
     * 4.不一致 -> 删除该任务记录,相关文件,重新下载
     */
    public void downloadVehicle(ShelfIdName data, String token) {
        // Memory is checked before the database so that a task already running is reused, not
        // duplicated.
        DownloadTask task = mOkHttpDownloadManager.getDownloadTask(data.getShelfCode());
        Progress progress;
        if (task != null) {//下载任务存在
            progress = task.progress;
        } else {
            progress = OkHttpDownloadDB.getInstance().get(data.getShelfCode());//查询
            if (progress != null) {//查询存在
                // A restored record is given the same brand and country that
                // getDownloadTaskFormVehicleData sets on new tasks.
                progress.brand = "vedu";
                progress.country = "china";
                task = new DownloadTask(progress, mProgressListener);//恢复下载任务
                mOkHttpDownloadManager.addDownloadTask(data.getShelfCode(), task);
            }
        }

        if (progress == null) {//查询不存在-> 重新下载
            task = getDownloadTaskFormVehicleData(data);
            mOkHttpDownloadManager.addDownloadTask(data.getShelfCode(), task);
            task.start();
        } else {
            // Per its comment, this is true when the server version is newer than the recorded
            // one. The stale DB record and manager entry are dropped before a new task is
            // registered under the same tag.
            if (VersionUtils.checkVersionNew(progress.fileVersion, data.getDiagnosisVersion())) {//版本不匹配(最新版本大于数据库保存当前)
                OkHttpDownloadDB.getInstance().delete(data.getShelfCode());//删除数据库对应Tag记录
                mOkHttpDownloadManager.removeDownloadTask(data.getShelfCode());//删除下载任务相关文件
                //重新下载
                task = getDownloadTaskFormVehicleData(data);
                mOkHttpDownloadManager.addDownloadTask(data.getShelfCode(), task);
                task.start();
            } else {
                // A finished task has nothing left to resume, so only the unzipped folder is
                // checked. For example, an unzipPath ending in "China" and a diagnosis number "D1"
                // checks "China/D1". If it exists, nothing is started and the listener is not
                // rebound.
                if (task.progress.status == Progress.FINISH) {//车辆权限包已解压完成,则检查解压文件是否存在
                    File vehiclePackage = new File(task.progress.unzipPath + File.separator + data.getDiagnosisNum());
                    if (!vehiclePackage.exists()) {//车辆权限包解压文件不存在
                        //删除下载记录
                        OkHttpDownloadDB.getInstance().delete(data.getShelfCode());
                        mOkHttpDownloadManager.removeDownloadTask(data.getShelfCode());
                        //重新下载
                        task = getDownloadTaskFormVehicleData(data);
                        mOkHttpDownloadManager.addDownloadTask(data.getShelfCode(), task);
                        task.start();
                    }
                } else {//车辆权限包未解压完成
                    // The listener is rebound before toggling so that progress goes to the current
                    // caller.
                    task.setProgressListener(mProgressListener);
                    changeDownloadStatus(task);//恢复继续下载
                }
            }
        }
    }

    // 根据数据创建下载任务
    private DownloadTask getDownloadTaskFormVehicleData(ShelfIdName data) {
        DownloadTask.Builder task = new DownloadTask.Builder();
        String diagnosisUrl = data.getDiagnosisUrl();
        // mDiagnosisProgramPath is joined to this with no separator, so the base path must end
        // with its own separator.
        String saveName = "DIAGNOSIS" + File.separator + "Function" + File.separator + "China";
        task.setTag(data.getShelfCode());
        task.setUrl(diagnosisUrl);
        task.setFileVersion(data.getDiagnosisVersion());
        task.setFileSecret(null);
        // The name is the text after the last '/'. For example, "a/b/pkg.zip" gives "pkg.zip", and
        // a URL with no '/' is used whole. A name of exactly ".." is rejected.
        String fileName = diagnosisUrl.substring(diagnosisUrl.lastIndexOf("/") + 1);
        if ("..".equals(fileName)) {
            throw new IllegalArgumentException("Invalid file name: " + fileName);
        }
        task.setFileName(fileName);
        task.setSavePath(WorkPath.mDownloadPath);
        task.setUnzipPath(WorkPath.mDiagnosisProgramPath + saveName);
        task.setProgressListener(mProgressListener);
        task.setBrand("vedu");
        task.setCountry("china");
        return task.build();
    }

    /**
     * 停止下载任务
     */
    public void pauseDownload(ShelfIdName data) {
        // An unknown shelf code does nothing. Failed tasks are removed from both the task and the
        // manager rather than paused, so the next downloadVehicle call begins from the database
        // lookup. Other statuses are left alone.
        DownloadTask task = mOkHttpDownloadManager.getDownloadTask(data.getShelfCode());
        if (task != null) {
            task.setProgressListener(mProgressListener);//修改回调监听
            switch (task.progress.status) {
                case Progress.WAITING:
                case Progress.LOADING:
                case Progress.FINISH:
                    task.pause();
                    break;
                case Progress.ERROR:
                    task.remove();
                    mOkHttpDownloadManager.removeDownloadTask(task.progress.tag);
                    break;
                default:
                    break;
            }
        }
    }

}
