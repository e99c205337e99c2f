/*
 * Checks the server for a newer OBD diagnostic program and drives its download through the shared
 * OkHttp download manager. isHaveNew reads the installed version from Car_Type_Num.txt, queries
 * the server, and keeps the server's answer in mDownloadInfo only when it reports a newer version.
 * startDownload then works from one of three sources: a live task in the manager, a progress
 * record persisted under the fixed vehicle number, or, failing both, mDownloadInfo. From these it
 * starts, resumes, restarts or replaces the download. A fresh download therefore needs a
 * successful isHaveNew first, while pauseDownLoad only acts on a task already registered with the
 * manager.
 */
package com.jallalor.mds.sdk.obd;

import android.content.Context;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.common.utils.VersionUtils;
import com.jallalor.mds.sdk.httpbean.VehicleDownloadInfo;
import com.jallalor.mds.sdk.okhttp.db.OkHttpDownloadDB;
import com.jallalor.mds.sdk.okhttp.download.DownloadTask;
import com.jallalor.mds.sdk.okhttp.download.OkHttpDownloadManager;
import com.jallalor.mds.sdk.okhttp.download.ProgressListener;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.okhttp.request.OkHttpRequest;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.utils.MapVehicleAnalysis;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Request;
import okhttp3.Response;

/**
 * OBD 资源管理类
 */
public class ObdResource {
    /**
     * Double-checked locking: volatile makes the fully constructed instance visible to threads
     * that skip the synchronized block.
     */
    private static volatile ObdResource instance;
    /**
     * Refreshed at the start of each isHaveNew and read inside its callback; null when
     * Car_Type_Num.txt does not exist.
     */
    private String localVersion = null;
    /**
     * Server answer from the last check, kept only when it was newer; every other outcome sets it
     * to null, and startDownload begins no fresh download while it is null.
     */
    private VehicleDownloadInfo mDownloadInfo;
    /**
     * Sent as the request's vehiclenum and also used as the key for task and progress lookups, so
     * later lookups find a task only if the server's vehiclenum equals this value.
     */
    private static final String OBD_VEHICLE_NUM = "00000048020010026000001";
    private static final String OBD_CLIENT_NUM = "0180221";

    private ObdResource() {

    }

    public static ObdResource getInstance() {
        if (instance == null) {
            synchronized (ObdResource.class) {
                if (instance == null) {
                    instance = new ObdResource();
                }
            }
        }
        return instance;
    }

    public String getLocalVersion() {
        // The program path is joined without a separator of its own, giving <program
        // path>ANCHE/ANCHE/China/ANCHE.
        String workPath = WorkPath.mDiagnosisProgramPath + ("ANCHE" + File.separator + "ANCHE") + File.separator + "China" + File.separator + "ANCHE";
        File cartypefile = new File(workPath + File.separator + "Car_Type_Num.txt");
        if (cartypefile.exists()) {
            // The version is the third comma-separated field of the first parsed entry; a first
            // entry "A,B,V1.0" yields "V1.0", and an empty list or fewer than three fields throws.
            List strlist = MapVehicleAnalysis.TxtFileParse(cartypefile);
            String[] firstCartypestr = ((String) strlist.get(0)).split(",");
            return firstCartypestr[2];
        } else {
            return null;
        }
    }

    public void isHaveNew(final Context context, final IObdUpdateResult checkUpdateResult) {
        // Captured before the request so the callback compares against the version installed when
        // the check began.
        localVersion = getLocalVersion();
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("customerno", OBD_CLIENT_NUM);
        treeMap.put("vehiclenum", OBD_VEHICLE_NUM);
        treeMap.put("serviceno", Config.MDS_SM_VEHICLE_NEW_PROGRAM_NOLOGIN + "");
        OkHttpRequest.getInstance().get(Config.CLIENT_SERVER_URL_New, treeMap, new SimpleOkHttpCallback<VehicleDownloadInfo>(context) {
            @Override
            public void onSuccess(Response response, VehicleDownloadInfo result) {
                String resultcode = result.getResultcode();
                // Only "0000" leads to a version comparison; any other server code is forwarded
                // unchanged to the caller and clears the stored info.
                if (resultcode.equals("0000")) {
                    boolean isNew = VersionUtils.checkVersionNew(localVersion, result.getVersionnum());
                    if (isNew) {
                        mDownloadInfo = result;
                        // "1000" is reported when the server version is newer, "0022" when it is
                        // not.
                        checkUpdateResult.obdUpdateResult("1000");
                    } else {
                        mDownloadInfo = null;
                        checkUpdateResult.obdUpdateResult("0022");
                    }
                } else {
                    mDownloadInfo = null;
                    checkUpdateResult.obdUpdateResult(resultcode);
                }
            }

            @Override
            public void onTokenError(Response response, int errorCode) {
                mDownloadInfo = null;
                // Token errors and network failures both report "10000" and clear the stored info,
                // so a later startDownload cannot reuse a stale answer.
                checkUpdateResult.obdUpdateResult("10000");
            }

            @Override
            public void onRequestFailure(Request reqeust, IOException e) {
                super.onRequestFailure(reqeust, e);
                mDownloadInfo = null;
                checkUpdateResult.obdUpdateResult("10000");
            }
        });
    }

    /**
     * Progress is looked up in order: live task in the manager, then the persisted record in
     * OkHttpDownloadDB, which is wrapped in a new task and registered.
     */
    public void startDownload(final ProgressListener progressListener) {
        OkHttpDownloadManager manager = OkHttpDownloadManager.getInstance();

        DownloadTask task = manager.getDownloadTask(OBD_VEHICLE_NUM);
        Progress progress = null;
        if (task != null) {
            progress = task.progress;
        } else {
            progress = OkHttpDownloadDB.getInstance().get(OBD_VEHICLE_NUM);
            if (progress != null) {
                task = new DownloadTask(progress, progressListener);
                manager.addDownloadTask(OBD_VEHICLE_NUM, task);
            }
        }
        if (progress == null) {
            // With no progress anywhere, a fresh download needs stored server info whose client
            // path resolves inside the program directory; otherwise it returns without notifying
            // the listener.
            if(mDownloadInfo == null || !isUnzipPathInProgramPath(mDownloadInfo)){
                return;
            }
            task = getDownloadTaskFormDownloadInfo(mDownloadInfo, progressListener);
            manager.addDownloadTask(mDownloadInfo.getVehiclenum(), task);
            task.start();
        }else{
            //如果有下载进度,判断版本是否是最新的
            boolean isNew = mDownloadInfo != null && isUnzipPathInProgramPath(mDownloadInfo) && VersionUtils.checkVersionNew(progress.fileVersion, mDownloadInfo.getVersionnum());
            //如果本地的版本低于最新版本,则先删除之前的数据,再继续下载新的版本
            if(isNew){
                // The old persisted record and registered task are removed before the replacement
                // is built, so the outdated progress is not picked up again.
                OkHttpDownloadDB.getInstance().delete(mDownloadInfo.getVehiclenum());
                manager.removeDownloadTask(mDownloadInfo.getVehiclenum());
                task = getDownloadTaskFormDownloadInfo(mDownloadInfo, progressListener);
                manager.addDownloadTask(mDownloadInfo.getVehiclenum(), task);
                task.start();
            }else{
                // Reattaching the listener makes a task created in an earlier call report to this
                // caller.
                task.setProgressListener(progressListener);
                if (task.progress != null) {
                    // Statuses 0 and 3 start the task, 1 and 2 leave it as is, 4 restarts it, and
                    // 5 restarts only when the unzip path no longer exists.
                    switch (task.progress.status) {
                        case 0:
                        case 3:
                            task.start();
                            break;
                        case 1:
                            break;
                        case 2:
                            break;
                        case 5:
                            //文件删除后,重新下载
                            File path = new File(task.progress.unzipPath);
                            if (!path.exists()) {
                                task.restart();
                            }
                            break;
                        case 4:
                            task.restart();
                            break;
                    }
                    // The listener receives the current progress once, whatever the status, even
                    // when nothing was started.
                    progressListener.onProgress(task.progress);
                } else {
                    task.start();
                }
            }
        }


    }

    /**
     * Only statuses 1 and 2 are paused, and the task's own listener is then told the new progress;
     * other statuses and a missing task do nothing.
     */
    public void pauseDownLoad() {
        OkHttpDownloadManager manager = OkHttpDownloadManager.getInstance();
        DownloadTask task = manager.getDownloadTask(OBD_VEHICLE_NUM);
        if (task != null) {
            switch (task.progress.status) {
                case 1:
                case 2:
                    task.pause();
                    task.getProgressListener().onProgress(task.progress);
                    break;
                case 0:
                case 3:
                case 5:
                case 4:
                    break;
            }
        }
    }

    /**
     * Accepts the server's client path only if, after backslashes become slashes and both paths
     * are made canonical, it is the program directory or lies inside it. With base /p, "..\\x"
     * resolves to /x and is rejected. Appending the separator keeps /p2 from matching /p. A null
     * path or an IOException gives false.
     */
    private static boolean isUnzipPathInProgramPath(VehicleDownloadInfo downloadInfo) {
        String clientPath = downloadInfo.getClientpath();
        if (clientPath == null) {
            return false;
        }
        try {
            File base = new File(WorkPath.mDiagnosisProgramPath).getCanonicalFile();
            File target = new File(WorkPath.mDiagnosisProgramPath + clientPath.replace("\\", "/")).getCanonicalFile();
            String basePath = base.getPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return target.equals(base) || target.getPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    private DownloadTask getDownloadTaskFormDownloadInfo(VehicleDownloadInfo downloadInfo, ProgressListener progressListener){
        DownloadTask.Builder builder = new DownloadTask.Builder();
        String url = downloadInfo.getVersionpath();
        String secret = downloadInfo.getCiphercode();
        String unzipPath = downloadInfo.getClientpath().replace("\\", "/");
        String tag = downloadInfo.getVehiclenum();
        builder.setTag(tag);
        builder.setFileVersion(tag);
        builder.setUrl(url);
        // The version is the URL's last directory name: ".../a/V2.1/pkg.zip" gives "V2.1", and the
        // file name taken below is "/pkg.zip" with its leading slash; a URL with no slash makes
        // substring throw.
        String beginVersion = url.substring(0, url.lastIndexOf("/"));
        String version = beginVersion.substring(beginVersion.lastIndexOf("/") + 1, beginVersion.length());
        builder.setFileVersion(version);
        builder.setFileSecret(secret);
        String filename = url.substring(url.lastIndexOf("/"), url.length());
        builder.setFileName(filename);
        String downloadPath = MMKVUtils.INSTANCE.getDownloadPath();
        builder.setSavePath(downloadPath);
        // The unzip target is the program path followed by the server's client path with
        // backslashes turned into slashes.
        String zipfilepah = WorkPath.mDiagnosisProgramPath + unzipPath;
        builder.setUnzipPath(zipfilepah);
        builder.setProgressListener(progressListener);
        builder.setLifeCycle(1);
        return builder.build();
    }
}
