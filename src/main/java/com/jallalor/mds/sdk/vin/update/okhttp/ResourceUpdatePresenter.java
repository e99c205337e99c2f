/*
 * Decides, for one vehicle number, whether to reuse, resume, restart or rebuild a resource
 * download, and starts the chosen task. The updateResource entries first look in the
 * ResourceUpdateManager registry and then in the download database, wrapping a record they find in
 * a new task. With neither, they build a task from the VehicleData fields; in the five-argument
 * path, when version path and cipher code are both empty, they instead query the server and build
 * the task from its reply. A found task is replaced by a fresh download when the server version is
 * newer or the status is ERROR; otherwise changeDownloadStatus acts on its status.
 */
package com.jallalor.mds.sdk.vin.update.okhttp;

import android.content.Context;
import android.text.TextUtils;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.VersionUtils;
import com.jallalor.mds.sdk.httpbean.VehicleData;
import com.jallalor.mds.sdk.httpbean.VehicleDownloadInfo;
import com.jallalor.mds.sdk.okhttp.db.OkHttpDownloadDB;
import com.jallalor.mds.sdk.okhttp.download.ProgressListener;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.okhttp.request.HttpRespondCode;
import com.jallalor.mds.sdk.okhttp.request.OkHttpRequest;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Response;

public class ResourceUpdatePresenter {
    private final ResourceUpdateManager mResourceUpdateManager;
    private final OkHttpRequest mOkHttpRequest;
    /**
     * Null when the one-argument constructor is used, yet it is still handed to builders and
     * registered on tasks.
     */
    private ProgressListener mProgressListener;
    private final Context mContext;

    public ResourceUpdatePresenter(Context context) {
        mResourceUpdateManager = ResourceUpdateManager.getInstance();

        mContext = context;
        mOkHttpRequest = OkHttpRequest.getInstance();

    }

    public ResourceUpdatePresenter(Context context, ProgressListener progressListener) {
        mResourceUpdateManager = ResourceUpdateManager.getInstance();

        mContext = context;
        mOkHttpRequest = OkHttpRequest.getInstance();
        mProgressListener = progressListener;
    }

    /**
     * Only these four exact messages make an ERROR task call restart instead of start. Any other
     * message, even one differing only in letter case, falls through to start.
     */
    private boolean isNeedRestartError(String error) {
        if ("breakpoint file does not exist!".equals(error)
                || "breakpoint file has expired!".equals(error)
                || "unzip file failed!".equals(error)
                || "response_illegal".equals(error)) {
            return true;
        }
        return false;
    }

    /**
     * Statuses not listed, such as WAITING or LOADING, leave the task as it is. FINISH starts
     * nothing and only passes the progress to mCbbCallBack, if one was stored by the four-argument
     * updateResource.
     */
    private void changeDownloadStatus(ResourceUpdateTask updateTask, boolean autoStart) {
        switch (updateTask.progress.status) {
            /** 这些状态下可以直接开始下载 **/
            case Progress.NONE:
            case 8:
            case 11:
            case Progress.PAUSE:
                updateTask.start();
                break;
            case Progress.ERROR:
                // Example: an exception message of "unzip file failed!" leads to restart, while
                // any unlisted text leads to start.
                if (updateTask.progress != null
                        && updateTask.progress.exception != null
                        && updateTask.progress.exception.getMessage() != null
                        && isNeedRestartError(updateTask.progress.exception.getMessage())) {
                    updateTask.restart();
                }else {
                    updateTask.start();
                }
                break;
            case Progress.FINISH:
                if (mCbbCallBack != null) {
                    mCbbCallBack.setCallProgress(updateTask.progress);
                }
                break;
        }
    }

    /** 点击下载时， 检查数据库 **/
    public void updateResource(VehicleData vehicleData, String serviceUrl, String customerNo) {
        updateResource(vehicleData, serviceUrl, customerNo, true);
    }

    public void updateResource(VehicleData vehicleData, String serviceUrl, String customerNo, boolean autoStart) {
        // With notUnzip false, a reused task has isNotUnzip cleared to 0 before its status is
        // examined.
        updateResource(vehicleData, serviceUrl, customerNo, autoStart, false);
    }

    /** 下载入口 **/
    public synchronized void updateResource(final VehicleData vehicleData, String serviceUrl, String customerNo, boolean autoStart, boolean notUnzip) {
        // The registry is checked first, so an in-memory task wins over the database record even
        // when the two differ.
        ResourceUpdateTask updateTask = mResourceUpdateManager.getUpdateTask(vehicleData.getVehiclenum());
        Progress progress = null;
        if (updateTask != null) {
            /**
             * 根据车型获取 ResourceDownLoadTask
             * 1. 先根据内存中获取
             * 2. 再根据数据库中获取
             */
            progress = updateTask.progress;
        } else {
            /** 当前任务 未在 内存中找到，就在数据库中查找 **/
            OkHttpDownloadDB db = OkHttpDownloadDB.getInstance();
            progress = db.get(vehicleData.getVehiclenum());

            // A record with an empty folder is not wrapped. progress is then non-null while
            // updateTask stays null, which later forces a rebuild.
            if (progress != null && !(TextUtils.isEmpty(progress.folder))) {
                progress.brand = vehicleData.getEnBrand();
                progress.country = vehicleData.getEnCountry();
                updateTask = new ResourceUpdateTask(progress, vehicleData, mProgressListener);
                mResourceUpdateManager.addUpdateTask(vehicleData.getVehiclenum(), updateTask);
            }
        }
        /** 内存和数据库都找不到 **/
        if (progress == null) {
            /** 没有对应的任务 就去获取 **/
            if (TextUtils.isEmpty(vehicleData.getVersionPath())
                    && TextUtils.isEmpty(vehicleData.getCipherCode())) {
                // An empty versionNum selects the new-program service number. The task is built
                // and started only in the response callback, so nothing is registered when this
                // call returns.
                getVehicleDataDownloadInfo(serviceUrl, customerNo, vehicleData.getVehiclenum(), "");
            } else {
                /** 直接构造下载任务 **/
                ResourceUpdateTask downLoadTask = getDownloadTaskFormVehicleData(vehicleData);
                mResourceUpdateManager.addUpdateTask(vehicleData.getVehiclenum(), downLoadTask);
                downLoadTask.start();
            }
        } else {
            /**
             * 如果版本有升级 就重新下载数据
             */
            String newVersion = vehicleData.getMaxver();
            // A newer server version, status 4, or a record not wrapped in a task, discards both
            // the database record and the registry entry and starts a fresh task.
            if (VersionUtils.checkVersionNew(progress.fileVersion, newVersion) || progress.status == Progress.ERROR || updateTask == null) {
                /** 从数据库中 删除该记录 并重新下载 **/
                OkHttpDownloadDB.getInstance().delete(vehicleData.getVehiclenum());
                mResourceUpdateManager.removeUpdateTask(vehicleData.getVehiclenum());
                ResourceUpdateTask downLoadTask = getDownloadTaskFormVehicleData(vehicleData);
                mResourceUpdateManager.addUpdateTask(vehicleData.getVehiclenum(), downLoadTask);
                downLoadTask.start();
            } else {
                //解压目录被删除的情况下，重新下载
                if (!notUnzip)
                    updateTask.progress.isNotUnzip = 0;
                if (updateTask.progress.status == Progress.FINISH || updateTask.progress.status == 11) {
                    if (!new File(updateTask.progress.unzipPath).exists()) {
                        OkHttpDownloadDB.getInstance().delete(vehicleData.getVehiclenum());
                        mResourceUpdateManager.removeUpdateTask(vehicleData.getVehiclenum());
                        ResourceUpdateTask downLoadTask = getDownloadTaskFormVehicleData(vehicleData);
                        mResourceUpdateManager.addUpdateTask(vehicleData.getVehiclenum(), downLoadTask);
                        downLoadTask.start();
                    } else {
                        // The listener is attached before changeDownloadStatus, so it is on the
                        // task before any start or restart.
                        updateTask.registerDownloadListner(mProgressListener);
                        /** 根据状态开始任务 **/
                        changeDownloadStatus(updateTask, autoStart);
                    }
                } else {
                    updateTask.registerDownloadListner(mProgressListener);
                    /** 根据状态开始任务 **/
                    changeDownloadStatus(updateTask, autoStart);
                }

            }

        }

    }

    public CbbCallBack mCbbCallBack;

    /** 点击我要做单时， 直接从 ResourceDownLoadTask 中查询 **/
    public synchronized void updateResource(final VehicleData vehicleData, boolean autoStart, boolean notUnzip, CbbCallBack cbbCallBack) {
        // The callback is kept on the presenter, replacing any earlier one. changeDownloadStatus
        // later calls it for FINISH tasks, including on calls that come through the other
        // overloads.
        mCbbCallBack = cbbCallBack;
        ResourceUpdateTask updateTask = mResourceUpdateManager.getUpdateTask(vehicleData.getVehiclenum());
        Progress progress = null;
        if (updateTask != null) {
            /**
             * 根据车型获取 ResourceDownLoadTask
             * 1. 先根据内存中获取
             * 2. 再根据数据库中获取
             */
            progress = updateTask.progress;
        } else {

            /** 当前任务 未在 内存中找到，就在数据库中查找 **/
            OkHttpDownloadDB db = OkHttpDownloadDB.getInstance();
            progress = db.get(vehicleData.getVehiclenum());

            // Unlike the five-argument overload, this wraps a record even when its folder is
            // empty. With no record it always builds the task from vehicleData and never queries
            // the server.
            if (progress != null) {
                progress.brand = vehicleData.getEnBrand();
                progress.country = vehicleData.getEnCountry();
                updateTask = new ResourceUpdateTask(progress, vehicleData, mProgressListener);
                mResourceUpdateManager.addUpdateTask(vehicleData.getVehiclenum(), updateTask);
            }
        }
        /** 内存和数据库都找不到 **/
        if (progress == null) {

            /** 直接构造下载任务 **/
            ResourceUpdateTask downLoadTask = getDownloadTaskFormVehicleData(vehicleData);
            mResourceUpdateManager.addUpdateTask(vehicleData.getVehiclenum(), downLoadTask);
            downLoadTask.start();
        } else {
            String newVersion = vehicleData.getMaxver();
            // No updateTask null check is needed here: a non-null progress always came from a
            // registered task or from a record that was just wrapped.
            if (VersionUtils.checkVersionNew(progress.fileVersion, newVersion) || progress.status == Progress.ERROR) {
                /** 从数据库中 删除该记录 并重新下载 **/
                OkHttpDownloadDB.getInstance().delete(vehicleData.getVehiclenum());
                mResourceUpdateManager.removeUpdateTask(vehicleData.getVehiclenum());
                ResourceUpdateTask downLoadTask = getDownloadTaskFormVehicleData(vehicleData);
                mResourceUpdateManager.addUpdateTask(vehicleData.getVehiclenum(), downLoadTask);
                downLoadTask.start();
            } else {
                //解压目录被删除的情况下，重新下载
                if (!notUnzip)
                    updateTask.progress.isNotUnzip = 0;
                if (updateTask.progress.status == Progress.FINISH || updateTask.progress.status == 11) {
                    if (!new File(updateTask.progress.unzipPath).exists()) {
                        OkHttpDownloadDB.getInstance().delete(vehicleData.getVehiclenum());
                        mResourceUpdateManager.removeUpdateTask(vehicleData.getVehiclenum());
                        ResourceUpdateTask downLoadTask = getDownloadTaskFormVehicleData(vehicleData);
                        mResourceUpdateManager.addUpdateTask(vehicleData.getVehiclenum(), downLoadTask);
                        downLoadTask.start();
                    } else {
                        updateTask.registerDownloadListner(mProgressListener);
                        /** 根据状态开始任务 **/
                        changeDownloadStatus(updateTask, autoStart);
                    }
                } else {
                    updateTask.registerDownloadListner(mProgressListener);
                    /** 根据状态开始任务 **/
                    changeDownloadStatus(updateTask, autoStart);
                }

            }

        }

    }


    /**
     * A null or empty vehicle number, or one with no registered task, makes this a no-op.
     */
    public void unRegisterDownloadListener(String vehicleNum, ProgressListener progressListener) {
        if (TextUtils.isEmpty(vehicleNum))
            return;
        /** 根据车型 获取 RsourceDownLoadTask **/
        ResourceUpdateTask task = mResourceUpdateManager.getUpdateTask(vehicleNum);
        if (task != null) {
            task.unRegister(progressListener);
        }

    }

    /** 初始化VehicleData中信息 **/
    private ResourceUpdateTask getDownloadTaskFormVehicleData(VehicleData vehicleData) {
        // versionPath must contain a '/' and clientPath must be non-null, otherwise the substring
        // or replace calls below throw.
        ResourceUpdateTask.Builder builder = new ResourceUpdateTask.Builder();
        String versionPath = vehicleData.getVersionPath();
        String cipherCode = vehicleData.getCipherCode();
        String clientPath = vehicleData.getClientPath();
        // Example: a client path of CAR\V1 becomes CAR/V1 and is appended directly to the
        // diagnosis program path.
        clientPath = clientPath.replace("\\", "/");
        String vehicleNum = vehicleData.getVehiclenum();

        builder.setVehicleData(vehicleData);

        builder.setTag(vehicleNum);
        builder.setFileVersion(vehicleNum);
        builder.setUrl(versionPath);

        /** 取 URL 中文件名之前的最后一级目录作为版本号 **/
        String fileVersion = versionPath.substring(0, versionPath.lastIndexOf("/"));
        fileVersion = fileVersion.substring(fileVersion.lastIndexOf("/") + 1, fileVersion.length());
        builder.setFileVersion(fileVersion);
        builder.setFileSecret(cipherCode);

        /** 从 URL 解析文件名 **/
        String extra1 = versionPath.substring(versionPath.lastIndexOf("/"), versionPath.length());
        // The leading slash is kept, so the same URL gives the file name /pkg.zip.
        builder.setFileName(extra1);

        builder.setSavePath(MMKVUtils.INSTANCE.getDownloadPath());
        builder.setUnzipPath(MMKVUtils.INSTANCE.getDiagnosisProgramPath() + clientPath);
        builder.setProgressListener(mProgressListener);
        builder.setLifeCycle(vehicleData.getLifecycle());
        builder.setBrand(vehicleData.getEnBrand());
        builder.setCountry(vehicleData.getEnCountry());

        return builder.build();
    }

    /** 获取车型下载信息 **/
    private void getVehicleDataDownloadInfo(String serviceUrl, String customerNO, final String vehicleNum, String versionNum) {
        // A TreeMap keeps the parameters in key order. customerNO + "" turns a null customer
        // number into the text "null" rather than dropping the key.
        Map<String, String> map = new TreeMap<>();

        map.put("customerno", customerNO + "");
        map.put("vehiclenum", vehicleNum);
        if (TextUtils.isEmpty(versionNum)) {
            map.put("serviceno", Config.MDS_SM_VEHICLE_NEW_PROGRAM_NOLOGIN + "");
        } else {
            map.put("versionnum", versionNum);
            map.put("serviceno", Config.MDS_SM_VEHICLE_PROGRAM_NOLOGIN + "");
        }

        mOkHttpRequest.get(serviceUrl, map, new SimpleOkHttpCallback<VehicleDownloadInfo>(mContext) {
            @Override
            public void onSuccess(Response response, VehicleDownloadInfo vehicleDownloadInfo) {
                String resultCode = vehicleDownloadInfo.getResultcode();
                // Only 0000 goes on to build a task; any other code goes to HttpRespondCode and
                // nothing is registered.
                if (resultCode.equals("0000")) {
                    getVehicleDownloadZipInfo(vehicleDownloadInfo);
                } else {
                    HttpRespondCode.handleRespond(mContext, resultCode);
                }
            }

            @Override
            public void onTokenError(Response response, int code) {
                super.onTokenError(response, code);
            }
        });

    }

    /** 构建下载车型的实体类 **/
    private void getVehicleDownloadZipInfo(VehicleDownloadInfo vehicleDownloadInfo) {
        // Only these five fields come from the reply. Brand, country and lifecycle are left as a
        // new VehicleData holds them when passed to the builder.
        VehicleData vehicleData = new VehicleData();
        vehicleData.setCipherCode(vehicleDownloadInfo.getCiphercode());
        vehicleData.setVersionPath(vehicleDownloadInfo.getVersionpath());
        vehicleData.setMaxver(vehicleDownloadInfo.getVersionnum());
        vehicleData.setClientPath(vehicleDownloadInfo.getClientpath());
        vehicleData.setVehiclenum(vehicleDownloadInfo.getVehiclenum());
        startDownLoad(vehicleData);
    }

    /** 开始下载 **/
    public ResourceUpdateTask startDownLoad(VehicleData vehicleData) {
        ResourceUpdateTask downLoadTask = getDownloadTaskFormVehicleData(vehicleData);
        // Registering before start replaces any task already held for this vehicle number, without
        // pausing that earlier task.
        mResourceUpdateManager.addUpdateTask(vehicleData.getVehiclenum(), downLoadTask);
        downLoadTask.start();
        return downLoadTask;
    }

    /** 暂停下载任务 **/
    public void pauseDownload(VehicleData vehicleData) {
        ResourceUpdateTask downLoadTask = mResourceUpdateManager.getUpdateTask(vehicleData.getVehiclenum());
        if (downLoadTask != null) {
            downLoadTask.setProgressListener(mProgressListener);
            // WAITING, LOADING and FINISH pause the task. ERROR removes it and drops it from the
            // registry by progress.tag, which builders here set to the vehicle number. Other
            // statuses do nothing.
            switch (downLoadTask.progress.status) {
                case Progress.WAITING:
                case Progress.LOADING:
                    downLoadTask.pause();
                    break;
                case Progress.FINISH:
                    downLoadTask.pause();
                    break;
                case Progress.ERROR:
                    downLoadTask.remove();
                    mResourceUpdateManager.removeUpdateTask(downLoadTask.progress.tag);
                    break;
            }
        }
    }


    /**
     * 更新车型信息
     */
    public void updateResource(VehicleData vehicleData) {
        // Unlike the other overloads, this never reads the database or builds a task, so a vehicle
        // with no registered task is ignored.
        ResourceUpdateTask downLoadTask = mResourceUpdateManager.getUpdateTask(vehicleData.getVehiclenum());
        if (downLoadTask != null) {
            downLoadTask.setProgressListener(mProgressListener);
            switch (downLoadTask.progress.status) {
                case Progress.NONE:
                case Progress.PAUSE:
                    downLoadTask.start();
                    break;
                case 11:
                case Progress.FINISH:
                    File file = new File(downLoadTask.progress.unzipPath);
                    // A FINISH or 11 task whose unzip folder still exists is left untouched.
                    if (!file.exists()) {
                        downLoadTask.restart();
                    }
                    break;
                case Progress.ERROR:
                    downLoadTask.restart();
                    break;
            }

        }
    }

    public interface CbbCallBack {
        void setCallProgress(Progress progress);
    }
}
