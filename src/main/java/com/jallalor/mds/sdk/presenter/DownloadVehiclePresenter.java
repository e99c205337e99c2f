/*
 * Manages downloads of vehicle permission packages, using the vehicle number as the task tag, and
 * unzips finished packages. The five-argument downloadVehicle looks for a task in memory, then in
 * OkHttpDownloadDB. With neither, it builds a task from the given VehicleData. If that data has no
 * URL, it asks the server instead, and the reply flows through getVehicleDownloadZipInfo into
 * startDownLoad. An existing task is replaced when the version is newer and downloaded again when
 * its archive file is gone. Otherwise it is toggled by changeDownloadStatus, which may unzip on a
 * background thread. Unzip progress reaches mProgressListener through a Handler on the thread that
 * built the presenter.
 */
package com.jallalor.mds.sdk.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.VersionUtils;
import com.jallalor.mds.sdk.httpbean.VehicleData;
import com.jallalor.mds.sdk.httpbean.VehicleDownloadBean;
import com.jallalor.mds.sdk.httpbean.VehicleDownloadInfo;
import com.jallalor.mds.sdk.okhttp.db.OkHttpDownloadDB;
import com.jallalor.mds.sdk.okhttp.download.DownloadTask;
import com.jallalor.mds.sdk.okhttp.download.OkHttpDownloadManager;
import com.jallalor.mds.sdk.okhttp.download.ProgressListener;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.okhttp.request.HttpRespondCode;
import com.jallalor.mds.sdk.okhttp.request.OkHttpRequest;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.vin.DsUnzipManager;
import com.jallalor.mds.sdk.vin.IDsUnzipCallback;
import com.jallalor.mds.sdk.vin.db.DsDownloadResourceDB;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadVehiclePresenter {

    private Context mContext;
    private ProgressListener mProgressListener;
    private OkHttpRequest mOkHttpRequest;
    private OkHttpDownloadManager mOkHttpDownloadManager;
    /**
     * The Handler uses this value to tell unzip updates apart from other messages.
     */
    private final int MSG_UNZIP = 1000;

    public DownloadVehiclePresenter(Context context, ProgressListener progressListen) {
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
        // Only exact matches count, and null returns false. Each listed message means the
        // breakpoint cannot be resumed, so the caller restarts.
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
     * isNotUnzip; //0默认,1:  不用解压
     */
    private void changeDownloadStatus(final DownloadTask task, boolean isNotUnzip) {
        // Idle or paused tasks are started, and waiting or loading tasks are paused. For status
        // 11, the task is started when isNotUnzip is true. Otherwise its archive is unzipped off
        // the calling thread.
        switch (task.progress.status) {
            case Progress.NONE:
            case Progress.PAUSE://-> 开始下载
                task.start();
                break;
            case Progress.WAITING:
            case Progress.LOADING://-> 暂停下载
                task.pause();
                break;
            case 11://-> 继续解压
                if (isNotUnzip) {
                    task.start();
                } else {
                    // Each call makes its own single-thread executor, so the unzip never blocks
                    // the caller.
                    ExecutorService unzipExecutor = Executors.newSingleThreadExecutor();
                    unzipExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            unZipFile(task.progress);
                        }
                    });
                    // shutdown() does not cancel the submitted job. It only lets the thread exit
                    // once unZipFile returns.
                    unzipExecutor.shutdown();
                }
                break;
            case 8://-> 停止下载
                task.pause();
                break;
            case Progress.ERROR:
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
     * [ 根据Tag查询,未找到 -> 重新下载
     * 1.对比最新版本号是否与下载记录版本号一致
     * 2.不一致 -> 删除该任务记录,相关文件,重新下载
     * 3.一致 -> 1.正在下载 -> 修改回调,显示当前进度
     * 2.下载完成 -> 显示解压进度 ]
     */
    public void downloadVehicle(VehicleData data, String token, String customerNo) {
        // Delegates with isDownloadOnly true and isNotUnzip false, so a finished download is
        // unzipped.
        downloadVehicle(data, token, customerNo, true, false);
    }

    public void downloadVehicle(VehicleData data, String token, String customerNo, boolean isDownloadOnly) {
        downloadVehicle(data, token, customerNo, isDownloadOnly, false);
    }

    public void downloadVehicle(VehicleData data, String token, String customerNo, boolean isDownloadOnly, boolean isNotUnzip) {
        // Memory is checked before the database so that a running task is reused, not duplicated.
        DownloadTask task = mOkHttpDownloadManager.getDownloadTask(data.getVehiclenum());
        Progress progress;
        if (task != null) {//下载任务存在
            progress = task.progress;
        } else {
            progress = OkHttpDownloadDB.getInstance().get(data.getVehiclenum());//查询
            if (progress != null) {//查询存在
                // A restored record is given brand and country from the current data, matching
                // what the builder sets on new tasks.
                progress.brand = data.getEnBrand();
                progress.country = data.getEnCountry();
                task = new DownloadTask(progress, mProgressListener);//恢复下载任务
                mOkHttpDownloadManager.addDownloadTask(data.getVehiclenum(), task);
            }
        }

        if (progress == null) {//查询不存在-> 重新下载
            // Download info is fetched from the server whenever the URL is empty. Otherwise a task
            // is built from the data as given.
            if (TextUtils.isEmpty(data.getVersionPath())) {//下载地址为空时,先请求下载信息
                // An empty version number selects the new-program service number in the request.
                // No task exists until the response arrives.
                getVehicleDataDownloadInfo(token, customerNo, data.getVehiclenum(), "");
            } else {
                task = getDownloadTaskFormVehicleData(data);
                mOkHttpDownloadManager.addDownloadTask(data.getVehiclenum(), task);
                task.start();
            }
        } else {
            // Per its comment, this is true when the server version is newer than the recorded
            // one. The old task is paused, then its DB record and manager entry are removed before
            // a new task takes the tag.
            if (VersionUtils.checkVersionNew(progress.fileVersion, data.getMaxver())) {//版本不匹配(最新版本大于数据库保存当前)
                task.pause();
                OkHttpDownloadDB.getInstance().delete(data.getVehiclenum());//删除数据库对应Tag记录
                mOkHttpDownloadManager.removeDownloadTask(data.getVehiclenum());//删除下载任务相关文件
                //重新下载
                task = getDownloadTaskFormVehicleData(data);
                mOkHttpDownloadManager.addDownloadTask(data.getVehiclenum(), task);
                task.start();
            } else {
                // When the caller wants unzipping, the stored flag is reset to 0 (the default).
                // When isNotUnzip is true, the stored value is left as it is.
                if (!isNotUnzip) {
                    task.progress.isNotUnzip = 0;
                }
                if (task.progress.status == Progress.FINISH
                        || task.progress.status == 11) {//检查下载文件是否存在
                    // This checks the downloaded archive itself, not the unzip folder. With no
                    // archive there is nothing to unzip, so everything downloads again.
                    File vehiclePackage = new File(task.progress.filePath);
                    if (!vehiclePackage.exists()) {//下载文件不存在
                        //删除下载记录
                        OkHttpDownloadDB.getInstance().delete(data.getVehiclenum());
                        mOkHttpDownloadManager.removeDownloadTask(data.getVehiclenum());
                        //重新下载
                        task = getDownloadTaskFormVehicleData(data);
                        mOkHttpDownloadManager.addDownloadTask(data.getVehiclenum(), task);
                        task.start();
                    } else {//版本正常,下载文件存在
                        task.setProgressListener(mProgressListener);
                        changeDownloadStatus(task, isNotUnzip);
                    }
                } else {
                    task.setProgressListener(mProgressListener);
                    changeDownloadStatus(task, isNotUnzip);//恢复继续下载
                }
            }
        }
    }

    // 根据数据创建下载任务
    private DownloadTask getDownloadTaskFormVehicleData(VehicleData data) {
        DownloadTask.Builder task = new DownloadTask.Builder();
        final String versionPath = data.getVersionPath();
        String cipherCode = data.getCipherCode();
        // Backslashes become '/' so the parent-segment check sees every segment.
        String clientPath = requireNoParentSegment(data.getClientPath().replace("\\", "/"));
        String vehiclenum = data.getVehiclenum();
        task.setTag(vehiclenum);
        // The later setFileVersion call overwrites this, so the final version comes from the URL.
        task.setFileVersion(vehiclenum);//取版本号为: 机架标识
        task.setUrl(versionPath);
        // versionPath must contain a '/', or substring(0, -1) throws. For example,
        // "a/b/V1.2/pkg.zip" gives the cut "a/b/V1.2", which gives the version "V1.2".
        String versionPath_cut = versionPath.substring(0, versionPath.lastIndexOf("/"));
        task.setFileVersion(versionPath_cut.substring(versionPath_cut.lastIndexOf("/") + 1, versionPath_cut.length()));//版本号为Url倒数第二文件夹名称
        task.setFileSecret(cipherCode);
        // The substring starts at the last '/', so the file name keeps its leading slash. For
        // example, "a/b/V1.2/pkg.zip" gives "/pkg.zip".
        task.setFileName(requireNoParentSegment(versionPath.substring(versionPath.lastIndexOf("/"), versionPath.length())));
        task.setSavePath(MMKVUtils.INSTANCE.getDownloadPath());
        // The unzip target is the diagnosis program path followed directly by the checked client
        // path.
        task.setUnzipPath(MMKVUtils.INSTANCE.getDiagnosisProgramPath() + clientPath);
        task.setProgressListener(mProgressListener);
        task.setLifeCycle(data.getLifecycle());
        task.setBrand(data.getEnBrand());
        task.setCountry(data.getEnCountry());

        return task.build();
    }

    // 路径不得包含上级目录段,确保位于基础目录内
    private static String requireNoParentSegment(String path) {
        // Checks each '/'-separated segment: "a/../b" throws, while "a..b" passes. A null path
        // throws NullPointerException.
        for (String segment : path.split("/")) {
            if ("..".equals(segment)) {
                throw new IllegalArgumentException("Invalid path: " + path);
            }
        }
        return path;
    }


    /**
     * 获取车辆权限包下载信息
     * 1.版本号为空 -> 下载权限包
     * 2.版本号不为空 -> 升级权限包
     *
     * @param token
     * @param customerNo
     * @param vehiclenum 车辆机架标识号
     * @param versionnum 当前车辆权限包版本号
     */
    private void getVehicleDataDownloadInfo(String token, String customerNo, String vehiclenum, String versionnum) {
        // TreeMap keeps the parameters sorted by key when they are sent.
        Map<String, String> parmMap = new TreeMap<>();
        // Appending "" turns a null customer number into the text "null" rather than failing.
        parmMap.put("customerno", customerNo + "");
        parmMap.put("vehiclenum", vehiclenum);//	车辆标识(车辆机架编码)
        if (TextUtils.isEmpty(versionnum)) {
            parmMap.put("serviceno", Config.MDS_SM_VEHICLE_NEW_PROGRAM_NOLOGIN + "");
        } else {
            parmMap.put("versionnum", versionnum);//	权限包版本号
            parmMap.put("serviceno", Config.MDS_SM_VEHICLE_PROGRAM_NOLOGIN + "");
        }
        mOkHttpRequest.get(token, parmMap, new SimpleOkHttpCallback<VehicleDownloadInfo>(mContext) {
            @Override
            public void onSuccess(Response response, VehicleDownloadInfo result) {
                String resultcode = result.getResultcode();
                // "0000" is the success code. Any other code is handed to HttpRespondCode, and no
                // download starts.
                if (resultcode.equals("0000")) {//请求结果是否成功
                    getVehicleDownloadZipInfo(result);
                } else {//车辆权限包 为最新版本或请求错误
                    HttpRespondCode.handleRespond(mContext, resultcode);
                }
            }

            @Override
            public void onTokenError(Response response, int code) {
                super.onTokenError(response, code);
            }
        });
    }

    /**
     * 获取车辆权限包下载信息
     * 1.固定serviceno值
     *
     * @param token
     * @param customerNo
     * @param data       : vehiclenum:车辆机架编码,maxver:最新权限包版本,
     */
    private void getVehicleDataDownloadInfo(VehicleData data, String token, String customerNo) {
        // Builds a JSON array holding one object with the vehicle number and latest version. The
        // reply's first data element drives the download, and an empty list would throw on get(0).
        JSONArray array_param = new JSONArray();
        JSONObject object_param = new JSONObject();
        try {//添加车辆参数
            object_param.put("vehiclenum", data.getVehiclenum());
            object_param.put("versionnum", data.getMaxver());
            array_param.put(object_param);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, String> parmMap = new TreeMap<>();
        parmMap.put("serviceno", Config.MDS_SM_VEHICLE_PROGRAM_NOLOGIN + "");
        parmMap.put("customerno", customerNo + "");
        parmMap.put("data", array_param.toString());//Json数组
        mOkHttpRequest.post(token, parmMap, new SimpleOkHttpCallback<VehicleDownloadBean>(mContext) {
            @Override
            public void onSuccess(Response response, VehicleDownloadBean result) {
                String resultcode = result.getResultcode();
                if (resultcode.equals("0000")) {//请求结果是否成功
                    getVehicleDownloadZipInfo(result.getData().get(0));
                } else {//车辆权限包 为最新版本或请求错误
                    HttpRespondCode.handleRespond(mContext, resultcode);
                }
            }

            @Override
            public void onTokenError(Response response, int code) {
                super.onTokenError(response, code);
            }
        });
    }

    /**
     * 获取车辆权限包下载信息,获取成功后,更新数据并开启下载
     *
     * @param info
     */
    private void getVehicleDownloadZipInfo(VehicleDownloadInfo info) {
        // Only download-related fields are copied into a fresh VehicleData. Lifecycle, brand and
        // country are not set here before the task is built.
        VehicleData data = new VehicleData();
        data.setCipherCode(info.getCiphercode());//设置解压密码
        data.setVersionPath(info.getVersionpath());//设置下载地址
        data.setMaxver(info.getVersionnum());//设置权限包版本
        data.setClientPath(info.getClientpath());//设置解压路径
        data.setVehiclenum(info.getVehiclenum());//设置车辆标识号(车辆机架号)

        startDownLoad(data);
    }


    /**
     * 开始下载车辆权限包数据
     *
     * @param data
     */
    public DownloadTask startDownLoad(VehicleData data) {
        // Builds, registers and starts a task, then returns it so callers can follow it.
        DownloadTask task = getDownloadTaskFormVehicleData(data);
        mOkHttpDownloadManager.addDownloadTask(data.getVehiclenum(), task);
        task.start();
        return task;
    }

    /**
     * 停止下载任务
     */
    public void pauseDownload(VehicleData data) {
        // An unknown vehicle number does nothing. Failed tasks are removed from both the task and
        // the manager, while waiting, loading and finished tasks are paused.
        DownloadTask task = mOkHttpDownloadManager.getDownloadTask(data.getVehiclenum());
        if (task != null) {
            task.setProgressListener(mProgressListener);//修改回调监听
            switch (task.progress.status) {
                case Progress.ERROR:
                    task.remove();
                    mOkHttpDownloadManager.removeDownloadTask(task.progress.tag);
                    break;
                case Progress.WAITING:
                case Progress.LOADING:
                case Progress.FINISH:
                    task.pause();
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 重启下载车辆权限包
     * 1.根据Tag查询,未找到 -> 不处理
     * 2.对比代码段本地文件是否存在
     *
     * @param data
     */
    public void downloadVehicle(VehicleData data) {
        // Acts only on a task already in memory and never reads the database. Finished tasks and
        // status 11 restart only when their unzip folder is missing, and failed tasks always
        // restart.
        DownloadTask task = mOkHttpDownloadManager.getDownloadTask(data.getVehiclenum());
        if (task != null) {
            task.setProgressListener(mProgressListener);//修改回调监听
            switch (task.progress.status) {
                case Progress.NONE:
                case Progress.PAUSE:
                    task.start();//重启
                    break;
                case Progress.FINISH:
                case 11:
                    File file = new File(task.progress.unzipPath);
                    if (!file.exists()) {//代码段文件不存在 -> 下载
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
     * 解压车辆权限包
     *
     * @param progress 下载所得对象
     */
    private void unZipFile(final Progress progress) {
        // With no listener, nothing is unzipped and both download records are kept.
        if (mProgressListener == null) {
            return;
        }
        String filePath = progress.filePath;
        // A missing archive clears both download records, so no further unzip is tried for this
        // progress.
        if (TextUtils.isEmpty(filePath) || !FileUtil.isFileExist(filePath)) {
            DsDownloadResourceDB.deleteDsDownloadProgress(progress);//删除下载记录
            OkHttpDownloadDB.getInstance().delete(progress.tag);
            return;
        }
        DsUnzipManager.unzipFile(filePath, progress.unzipPath, progress.totalSize, new IDsUnzipCallback() {
            @Override
            public void unzipProgress(int percent) {
                // The percent value is not stored. Each callback just marks the progress
                // DOWNLOAD_FINISH and posts it again.
                progress.status = Progress.DOWNLOAD_FINISH;
                sendUnzipHandler(progress);
            }

            @Override
            public void unzipError(String error) {
                DsDownloadResourceDB.deleteDsDownloadProgress(progress);//删除下载记录
                OkHttpDownloadDB.getInstance().delete(progress.tag);

                // Deletion failures are only logged, so the ERROR status still reaches the
                // listener.
                try {
                    FileUtil.deleteFileS(new File(progress.filePath));//删除文件
                    FileUtil.delFolder(progress.unzipPath);//删除升级内容文件夹
                    DsDownloadResourceDB.removeDsDiagnoseResourceInfoByTag(progress.tag);//删除车辆权限包升级内容
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //提示上层升级解压包错误
                progress.status = Progress.ERROR;
                sendUnzipHandler(progress);
            }

            @Override
            public void unzipFinish() {
                // Records are cleared once unzipping succeeds, and the FINISH status is then
                // posted.
                DsDownloadResourceDB.deleteDsDownloadProgress(progress);//删除下载记录
                OkHttpDownloadDB.getInstance().delete(progress.tag);

                progress.status = Progress.FINISH;
                sendUnzipHandler(progress);
            }
        });

    }

    /**
     * 发送解压信息
     */
    private void sendUnzipHandler(Progress progress) {
        // The same mutable Progress is posted each time with a 100 ms delay. The listener sees its
        // status at delivery time, which a later callback may already have changed.
        Message msg = new Message();
        msg.what = MSG_UNZIP;
        msg.obj = progress;
        mUnzipFileHandler.sendMessageDelayed(msg, 100);
    }

    /**
     * 解压升级包处理
     */
    private Handler mUnzipFileHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_UNZIP) {
                Progress progress = (Progress) msg.obj;
                // The listener is checked again because it is read when the message is delivered,
                // not when it is sent.
                if (mProgressListener != null) {
                    mProgressListener.onProgress(progress);
                }
            }
        }
    };


}
