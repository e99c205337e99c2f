/*
 * Checks a platform endpoint for a newer VIN vehicle database, then downloads the package with a
 * resumable range request, verifies its MD5, decrypts it with AES, unzips it and installs it
 * through VciDBManager. The query path runs queryVinVehicleUpdate, then a pool thread that reads
 * the local version, then a handler message, then startCheckFromRx and handleCheckSuccess, which
 * either downloads or reports the entity to the listener. Every listener call is posted as a
 * Message to mHandler, so the listener runs on that handler's thread. A successful install is
 * confirmed to the server, and the local version is stamped with the current time.
 */
package com.jallalor.mds.sdk.vin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.DeviceUtils;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.okhttp.download.DownloadTask;
import com.jallalor.mds.sdk.okhttp.exception.JbtOkHttpException;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.vin.bean.DsTarget;
import com.jallalor.mds.sdk.vin.bean.RspDsResourceVinVehicle;
import com.jallalor.mds.sdk.vin.bean.VinLibDownloadEntity;
import com.jallalor.mds.sdk.vin.http.OnError;
import com.jallalor.mds.sdk.vin.http.entity.RxDownloadInfo;
import com.jallalor.mds.sdk.vin.network.IVinService;
import com.nordavo.standard.cryptography.Decryptor;
import com.nordavo.standard.cryptography.Encryptor;
import com.rxjava.rxlife.RxLife;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rxhttp.wrapper.param.RxHttp;

public class VinVehicleUpdateManager {
    /**
     * Message codes for mHandler: each callback method posts one, and UpdateHandler.handleMessage
     * maps it to a listener call or to a new server check.
     */
    private static final int CALLBACK_ON_START_MSG = 0;
    private static final int CALLBACK_FINISH_MSG = 1;
    private static final int CALLBACK_UPDATE_INFO_MSG = 2;
    private static final int CALLBACK_PROGRESS_MSG = 3;
    private static final int CALLBACK_ERROR_MSG = 4;
    private static final int CHECK_UPDATE_DELAY_MSG = 5;
    private static final int READ_LOCAL_VERSION_RESULT = 6;

    /**
     * Compared against rsp.getStatus() in handleCheckSuccess; any other status ends the query with
     * a finish callback.
     */
    private static final String STATUS_PREPARING = "preparing";
    private static final String STATUS_READY = "ready";

    /**
     * Replaced on every queryVinVehicleUpdate call; when it is null, the listener cases in
     * handleMessage simply drop their event.
     */
    private IOnVinVehicleUpdateListener mListener;
    /**
     * Counts "preparing" replies within one query and is reset to 0 per query. Because the test is
     * <= 20 and the increment comes after it, up to 21 re-polls three seconds apart run before the
     * query finishes.
     */
    private int mPrepareTime;
    private Handler mHandler = new UpdateHandler(this);
    private final LifecycleOwner mLifecycleOwner;

    private static final int PREPARE_DATA_TIME_OUT = 20;
    /**
     * Sized to the processor count and used only to read the local DB version off the caller's
     * thread.
     */
    private final ExecutorService mThreadPool;

    public VinVehicleUpdateManager(LifecycleOwner owner, IVinService vinService) {
        mLifecycleOwner = owner;
        int cup_count = Runtime.getRuntime().availableProcessors();
        mThreadPool = Executors.newFixedThreadPool(cup_count);
    }

    /**
     * Turns queued Messages into listener calls. mRef is taken from getRef() once, when the
     * handler is built, and is used for every message.
     */
    private static class UpdateHandler extends BaseHandler<VinVehicleUpdateManager> {
        private final VinVehicleUpdateManager mRef = getRef();

        UpdateHandler(VinVehicleUpdateManager manager) {
            super(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            switch (msg.what) {
                case CALLBACK_ON_START_MSG:
                    if (mRef.mListener != null) {
                        mRef.mListener.onStart();
                    }
                    break;
                case CALLBACK_FINISH_MSG:
                    if (mRef.mListener != null) {
                        mRef.mListener.onFinish();
                    }
                    break;
                case CALLBACK_UPDATE_INFO_MSG:
                    // The key matches the one written by callbackUpdateInfo.
                    VinLibDownloadEntity libDownloadEntity = data.getParcelable("update_info");
                    if (mRef.mListener != null) {
                        mRef.mListener.checkResult(libDownloadEntity);
                    }
                    break;
                case CALLBACK_PROGRESS_MSG:
                    Progress progress2 = (Progress) data.getSerializable("progress");
                    if (mRef.mListener != null) {
                        mRef.mListener.onProgress(progress2);
                    }
                    break;
                case CALLBACK_ERROR_MSG:
                    // An error message carries both the exception and the Progress under the keys
                    // written by callbackError.
                    Throwable e = (Throwable) data.getSerializable("exception");
                    Progress progress = (Progress) data.getSerializable("progress");
                    if (mRef.mListener != null) {
                        mRef.mListener.onError(progress, e);
                    }
                    break;
                // Posted by startCheckAgainDelay; it passes along whichever listener is current
                // when the message is handled.
                case CHECK_UPDATE_DELAY_MSG:
                    boolean autoUpdate = data.getBoolean("auto_update");
                    long version = data.getLong("version");
                    mRef.startCheckFromRx(autoUpdate, version, mRef.mListener);
                    break;
            }
        }
    }

    /**
     * Public entry point: it resets per-query state, reports onStart, then reads the local version
     * on the pool and schedules the server check.
     */
    public void queryVinVehicleUpdate(boolean autoUpdate, IOnVinVehicleUpdateListener listener) {
        mListener = listener;
        mPrepareTime = 0;
        // Drops any re-poll still pending from an earlier query, so two polling loops never
        // interleave.
        mHandler.removeMessages(CHECK_UPDATE_DELAY_MSG);
        callbackOnStart();
        mThreadPool.execute(() -> {
            long readLocalDbVersion = VciDBManager.getVinVehicleDbVersion();
            // startCheck only posts a message, so the network request is launched from the
            // handler's thread, not the pool thread.
            startCheck(autoUpdate, readLocalDbVersion);
        });
    }

    /**
     * Sends the local version as lastUpdate; RxLife.asOnMain delivers the result on the main
     * thread and ties the request to the lifecycle owner.
     */
    private void startCheckFromRx(boolean autoUpdate, long version, IOnVinVehicleUpdateListener listener) {
        RxHttp.get(Config.PLATFORM_URL)
                .add("method", "ds.resource.vin.vehicle")
                .add("lastUpdate", version)
                .asObject(RspDsResourceVinVehicle.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(rsp -> {
                    handleCheckSuccess(rsp, autoUpdate, version, listener);
                }, throwable -> {
                    // A failed request sends a fresh Progress marked ERROR plus the throwable to
                    // the listener.
                    callbackError(new Progress(), throwable);
                    LogUtil.de("TAG", "throwable" + throwable.toString());
                });
    }

    /**
     * Takes one of three branches on a successful reply that needs an update. A "ready" reply
     * downloads the package or reports it; a "preparing" reply polls again in 3 seconds; anything
     * else finishes. A failed reply, or one with no update, also finishes.
     */
    private void handleCheckSuccess(RspDsResourceVinVehicle rsp, boolean autoUpdate, long version, IOnVinVehicleUpdateListener listener) {
        if (rsp.isSuccess() && rsp.isNeedUpdate()) {
            if (STATUS_READY.equals(rsp.getStatus())) {
                VinLibDownloadEntity data = rsp.getData();
                // With autoUpdate off, the listener gets the entity through checkResult and may
                // call download itself later.
                if (autoUpdate) {
                    download(data);
                } else {
                    callbackUpdateInfo(data);
                }
            } else if (mPrepareTime <= PREPARE_DATA_TIME_OUT && STATUS_PREPARING.equals(rsp.getStatus())) {
                // 服务端仍在准备数据，稍后重新查询
                startCheckAgainDelay(autoUpdate, version, 3 * 1000L);
                // Incremented after the next poll is scheduled; the scheduled poll reads it only
                // when its reply arrives.
                mPrepareTime++;
            } else {
                callbackFinish(new Progress());
            }
        } else {
            callbackFinish(new Progress());
        }
    }

    /**
     * Rejects the entity before any network call if the URL or file path is empty. It also rejects
     * the entity if the file would land outside VCI_DOWNLOAD/EXTEND or the unzip directory outside
     * VCI_UNZIP/EXTEND, which catches names containing "..".
     */
    public void download(VinLibDownloadEntity entity) {
        RxDownloadInfo downloadInfo = formatDownloadInfo(entity);
        if (TextUtils.isEmpty(downloadInfo.getUrl()) || TextUtils.isEmpty(downloadInfo.filePath)
                || !isInsideDir(getDownLoadDir(), downloadInfo.filePath)
                || !isInsideDir(MMKVUtils.INSTANCE.getProjectPath() + "VCI_UNZIP" + File.separator + "EXTEND" + File.separator, getUnzipPath(entity).replaceAll("\\\\", File.separator))) {
            callbackError(new Progress(), new Throwable("请求参数错误"));
            return;
        }
        // The length of a partial file left from an earlier attempt becomes the Range offset,
        // which resumes the download; a missing file gives 0, so the download starts from scratch.
        long downloadLength = new File(downloadInfo.filePath).length();

        Disposable subscribe = RxHttp.get(downloadInfo.getUrl())
                .setRangeHeader(downloadLength)
                .asDownloadProgress(downloadInfo.filePath, downloadLength)
                .doOnNext(progress -> {
                    //下载中
                    if (!progress.isCompleted()) {
                        // While bytes are still arriving, status 2 is reported with the running
                        // size.
                        downloadInfo.status = 2;
                        downloadInfo.totalSize = progress.getTotalSize();
                        callbackProgress(downloadInfo.changeProgress(downloadInfo, progress.getCurrentSize()));
                    }
                })
                .filter(rxhttp.wrapper.entity.Progress::isCompleted)//下载完成过滤出来
                .map(rxhttp.wrapper.entity.Progress::getResult)
                .doOnComplete(() -> {
                    try {
                        unzipFile(downloadInfo, entity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }).as(RxLife.as(mLifecycleOwner))
                .subscribe(s -> {
                    downloadInfo.status = 1;
                    callbackProgress(downloadInfo);
                }, new OnError() {

                    @Override
                    public boolean onError(Throwable e, String errorMsg) {
                        callbackError(downloadInfo, e);
                        // Always reports the error as handled.
                        return true;
                    }
                });

        downloadInfo.status = 2;
        // The Disposable is stored on the info so the download can be cancelled through it.
        downloadInfo.setDisposable(subscribe);
    }

    /**
     * A null entity yields an info with no URL or path, which download then rejects.
     */
    private RxDownloadInfo formatDownloadInfo(VinLibDownloadEntity entity) {
        RxDownloadInfo downloadInfo = new RxDownloadInfo<>();
        if (entity != null) {
            downloadInfo.setUrl(entity.getUrl());
            downloadInfo.folder = getDownLoadDir();
            downloadInfo.fileName = entity.getName();
            downloadInfo.filePath = getDownLoadDir() + entity.getName();
            downloadInfo.status = 1;
        }
        return downloadInfo;
    }

    private void unzipFile(RxDownloadInfo downloadInfo, VinLibDownloadEntity entity) {
        //验证文件是否齐全
        downloadInfo.status = 6;
        callbackProgress(downloadInfo);

        String unzipPath = getUnzipPath(entity);
        unzipPath = unzipPath.replaceAll("\\\\", File.separator);
        // Resolves to the same file as downloadInfo.filePath, since both are getDownLoadDir() plus
        // the entity name.
        File zipFile = new File(getDownLoadDir(), entity.getName());
        if (!zipFile.exists()) {
            callbackError(downloadInfo, new JbtOkHttpException("文件不存在"));
            return;
        }
        String md5Server = entity.getMd5();
        String md5Local = MD5Utils.getMd5Hex(zipFile);
        String salt = Encryptor.MD5.encrypt(entity.getVersion(), false);
        // The comparison ignores case; a null server MD5 counts as a mismatch.
        if (md5Server == null || !md5Server.equalsIgnoreCase(md5Local)) {
            callbackError(downloadInfo, new JbtOkHttpException(zipFile.toString() + "文件校验失败!"));
        } else {
            // The key is built from the device serial and the local DB version as read now, before
            // saveVinVehicleDbVersion below changes that version.
            String keyTxt = String.format("KEY_PLACEHOLDER^%s@%s", DeviceUtils.getDeviceSnCode(), String.valueOf(VciDBManager.getVinVehicleDbVersion()));
            String password = String.format("SALT_PLACEHOLDER^%s", salt);
            try {
                byte[] fileBytes = FileUtil.getFileBytes(zipFile);
                byte[] decrypt = Decryptor.AES.decrypt(fileBytes, keyTxt, password, "IV_PLACEHOLDER__", 20202);
                String target_path = zipFile.getParent() + File.separator + "ZIP_PATH" + File.separator;
                String file_name = zipFile.getName();

                //删除加密包
                FileUtil.deleteFileSafely(zipFile);

                //生成解密包，并解压解密包
                FileUtil.byteToFile(decrypt, target_path, file_name);
                // zipFile now points to the decrypted copy under ZIP_PATH, so the deletes below
                // remove that copy and not the deleted original.
                zipFile = new File(target_path, file_name);
                DownloadTask.unzipFile(zipFile, unzipPath);
                boolean b = VciDBManager.updateVinVehicleDB(unzipPath);
                System.out.println("###VciDBManager.updateVciDB:" + b);
                if (!b) {
                    callbackError(downloadInfo, new JbtOkHttpException("文件更新失败"));
                } else {
                    // Confirms name and version to the server, then stamps the local version with
                    // the current millis, which becomes lastUpdate in the next query.
                    confirmResult(getDownloadTarget(entity));
                    VciDBManager.saveVinVehicleDbVersion(System.currentTimeMillis());
                    callbackFinish(downloadInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
                FileUtils.deleteFile(zipFile);
                callbackError(downloadInfo, e);
            }
        }
        // Runs on every path past the existence check, including MD5 failure and success, so both
        // the package and the unzipped directory are cleared.
        FileUtils.deleteFile(zipFile);
        FileUtils.deleteFile(unzipPath);
    }

    private String getDownLoadDir() {
        return MMKVUtils.INSTANCE.getProjectPath() + "VCI_DOWNLOAD" + File.separator + "EXTEND" + File.separator;
    }

    /**
     * Canonical paths resolve ".." and symlinks before the prefix test. The appended separator
     * stops a sibling such as ".../EXTEND2/x" from matching ".../EXTEND". The directory itself, or
     * any IOException, returns false.
     */
    private static boolean isInsideDir(String dir, String path) {
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private String getUnzipPath(VinLibDownloadEntity entity) {
        //保存路径=工程目录+VCI_UNZIP+EXTEND+目录(解压后的名字)
        String path;
        // With a missing name or version, the path falls back to the VCI_UNZIP root, which lies
        // outside VCI_UNZIP/EXTEND, so download rejects it.
        if (entity == null || entity.getName() == null || entity.getVersion() == null) {
            path = MMKVUtils.INSTANCE.getProjectPath() + "VCI_UNZIP" + File.separator;
        } else {
            path = MMKVUtils.INSTANCE.getProjectPath() + "VCI_UNZIP" + File.separator + "EXTEND" + File.separator + entity.getName() + File.separator;
        }
        return path;
    }

    /**
     * Returns name and version as JSON for the confirm call, or an empty string for a null entity.
     */
    private String getDownloadTarget(VinLibDownloadEntity entity) {
        String info = "";
        if (entity != null) {
            DsTarget dsTarget = new DsTarget();
            dsTarget.setName(entity.getName());
            dsTarget.setVersion(entity.getVersion());
            info = GsonUtils.toJsonStr(dsTarget);
        }
        return info;
    }


    /**
     * Fire-and-forget: both the reply and any error are ignored, so a failed confirm does not
     * affect the install result.
     */
    private void confirmResult(String result) {
        RxHttp.get(Config.PLATFORM_URL)
                .add("method", "ds.resource.confirm")
                .add("type", "vinVehicle")
                .add("target", result)
                .asString()
                .as(RxLife.as(mLifecycleOwner))
                .subscribe(s -> {

                }, throwable -> {

                });
    }

    private void startCheck(boolean autoUpdate, long version) {
        startCheckAgainDelay(autoUpdate, version, 0);
    }

    /**
     * The version and autoUpdate flag travel in the Bundle and are read back by the
     * CHECK_UPDATE_DELAY_MSG case.
     */
    private void startCheckAgainDelay(boolean autoUpdate, long version, long delayTime) {
        Message msg = mHandler.obtainMessage();
        Bundle data = new Bundle();
        data.putBoolean("auto_update", autoUpdate);
        data.putLong("version", version);
        msg.what = CHECK_UPDATE_DELAY_MSG;
        msg.setData(data);
        mHandler.sendMessageDelayed(msg, delayTime);
    }

    private void callbackOnStart() {
        mHandler.sendEmptyMessage(CALLBACK_ON_START_MSG);
    }

    /**
     * The FINISH progress is queued before the finish message on the same handler, so the listener
     * sees it first.
     */
    private void callbackFinish(Progress progress) {
        if (progress != null) {
            progress.status = Progress.FINISH;
            callbackProgress(progress);
        }
        mHandler.sendEmptyMessage(CALLBACK_FINISH_MSG);
    }

    private void callbackUpdateInfo(VinLibDownloadEntity data) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("update_info", data);
        Message msg = mHandler.obtainMessage();
        msg.what = CALLBACK_UPDATE_INFO_MSG;
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    private void callbackProgress(Progress progress) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("progress", progress);
        Message msg = mHandler.obtainMessage();
        msg.what = CALLBACK_PROGRESS_MSG;
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    /**
     * Marks the Progress as ERROR and sends it as a progress event, then sends the error event; a
     * null Progress is still put in the error Bundle.
     */
    private void callbackError(Progress progress, Throwable throwable) {
        if (progress != null) {
            progress.status = Progress.ERROR;
            callbackProgress(progress);
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("progress", progress);
        bundle.putSerializable("exception", throwable);
        Message msg = mHandler.obtainMessage();
        msg.what = CALLBACK_ERROR_MSG;
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }
}
