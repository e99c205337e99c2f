/*
 * Checks a platform endpoint for a newer VIN library and hands the result to a check callback. It
 * then verifies, decrypts and unzips a downloaded archive and records its version, reporting to an
 * unzip callback. Network results and file work run off the caller's thread; every result is
 * posted to mHandler, so both callbacks run on the handler's thread. The two callback fields are
 * shared state that each new check or unzip call overwrites. Callers are expected to run
 * checkVinLibUpdate, then download to the filled-in paths, then unzipFile, and finally
 * confirmUpdateResult.
 */
package com.jallalor.mds.sdk.vin;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.vin.bean.DsTarget;
import com.jallalor.mds.sdk.vin.bean.RouteVersionInfo;
import com.jallalor.mds.sdk.vin.bean.RspVinLibDbQuery;
import com.jallalor.mds.sdk.vin.bean.VinLibDownloadEntity;
import com.jallalor.mds.sdk.vin.db.BrandFromVinDbManager;
import com.jallalor.mds.sdk.vin.update.IBrandFromVinCheckCallback;
import com.nordavo.standard.cryptography.Decryptor;
import com.nordavo.standard.cryptography.Encryptor;
import com.rxjava.rxlife.RxLife;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rxhttp.wrapper.param.RxHttp;

public class VinLibDbUpdateManager {

    /**
     * Single channel for all results: workers only post messages here, and UpdateHandler turns
     * them into callback calls.
     */
    final Handler mHandler = new UpdateHandler(this);
    /**
     * Values of Message.what that UpdateHandler switches on; UNZIP_* go to the unzip callback and
     * CHECK_* to the check callback.
     */
    private static final int UNZIP_PROGRESS_MSG = 1;
    private static final int UNZIP_ERROR_MSG = 2;
    private static final int UNZIP_FINISH_MSG = 3;
    private static final int CHECK_ERROR_MSG = 4;
    private static final int CHECK_RESULT_MSG = 5;
    /**
     * Only the most recently supplied callback is kept, so messages from an earlier, still-running
     * operation reach whichever callback was set last.
     */
    private IBrandFromVinCheckCallback mVinLibCheckCallback;
    private IDsUnzipCallback mLibUnzipCallback;

    /**
     * 检查VIN库更新
     */
    public void checkVinLibUpdate(LifecycleOwner liveData, IBrandFromVinCheckCallback checkCallback) {
        mVinLibCheckCallback = checkCallback;

        String requestUrl = Config.PLATFORM_URL;

        // Sends one query with method=ds.resource.vin.query, bound to the given lifecycle; a
        // parsed response goes to checkResult and a transport or parse failure goes to the check
        // error path with the throwable's message.
        RxHttp.get(requestUrl)
                .add("method", "ds.resource.vin.query")
                .asObject(RspVinLibDbQuery.class)
                .as(RxLife.as(liveData))
                .subscribe(this::checkResult, throwable -> callbackCheckError(throwable.getMessage()));
    }

    /**
     * 检查结果
     * 更新下载信息：解压路径、下载路径、文件名
     */
    private void checkResult(RspVinLibDbQuery rsp) {
        // A new single-thread executor is created per response; shutdown right after execute still
        // lets the queued task run, then the thread ends.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            // A null body or a response that is not successful ends the check as an error; no
            // paths are filled in.
            if (rsp == null || !rsp.isSuccess()) {
                callbackCheckError("服务器返回失败");
                return;
            }
            VinLibDownloadEntity bean = rsp.getData();
            // Fills in the local unzip directory, download directory and file name so the callback
            // receives an entity ready for downloading.
            bean.setZipPath(getUnzipPath(bean));
            bean.setDownloadPath(getDownLoadDir());
            bean.setFileName(BrandFromVinDbManager.getDownloadFileName(bean));

            Message msg = mHandler.obtainMessage();
            msg.obj = bean;
            msg.what = CHECK_RESULT_MSG;
            mHandler.sendMessage(msg);
        });
        executor.shutdown();
    }

    /**
     * Returns false only when a stored route entry matches the entity on both name and version; a
     * null entity, a null stored list, or no full match means an update is needed.
     */
    private boolean vinLibNeedUpdateInfo(VinLibDownloadEntity bean) {
        List<RouteVersionInfo> routeVersionInfoList = VciDBManager.getRouteInfos();
        if (bean == null || routeVersionInfoList == null) {
            return true;
        }
        for (RouteVersionInfo routeVersionInfo : routeVersionInfoList) {
            if (!TextUtils.equals(routeVersionInfo.getName(), bean.getName())) {
                continue;
            }
            if (!TextUtils.equals(routeVersionInfo.getVersion(), bean.getVersion())) {
                continue;
            }
            return false;
        }
        return true;
    }

    /**
     * Errors are posted rather than called directly, so the check callback always runs on the
     * handler's thread, even when the error comes from a worker.
     */
    private void callbackCheckError(String msg) {
        Message message = mHandler.obtainMessage();
        message.what = CHECK_ERROR_MSG;
        message.obj = msg;
        mHandler.sendMessage(message);
    }

    /**
     * 解压文件
     */
    public void unzipFile(VinLibDownloadEntity entity, IDsUnzipCallback unzipCallback) {
        // Replaces any earlier unzip callback before the work starts.
        mLibUnzipCallback = unzipCallback;

        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            File file = getDownloadFile(entity);
            String unzipPath = entity.getZipPath();
            String serMd5 = entity.getMd5();
            // The server MD5 is compared case-insensitively with the local file's hex digest; a
            // null server value counts as a mismatch.
            String fileMd5 = MD5Utils.getMd5Hex(file);
            // The decryption salt is the MD5 of the entity's version.
            String encryptSalt = Encryptor.MD5.encrypt(entity.getVersion(), false);
            if (serMd5 == null || !serMd5.equalsIgnoreCase(fileMd5)) {
                callbackUnzipError("文件校验失败");
            } else {
                try {
                    //ZIP 解密
                    String password = String.format("JBTDSRES^%s@%s", entity.getName(), entity.getVersion());
                    String fuzzy = String.format("JBTDSRES^SALT^%s", encryptSalt);
                    byte[] fileData = FileUtil.getFileBytes(file);
                    byte[] data = Decryptor.AES.decrypt(fileData, password, fuzzy,
                            "JBTRES^GXJBTDEV^", 20202);

                    // The decrypted bytes go to a ZIP_PATH subfolder under the same name, and the
                    // encrypted download is deleted first; file is reassigned so the later cleanup
                    // targets the decrypted copy.
                    String basePath = file.getParent() + File.separator + "ZIP_PATH" + File.separator;
                    String zipName = file.getName();
                    FileUtil.deleteFileSafely(file);
                    FileUtil.byteToFile(data, basePath, zipName);
                    file = new File(basePath, zipName);
                    // The zip size is only read when a callback is set; with no callback the total
                    // passed is 0.
                    long totalCount = mLibUnzipCallback != null ? DsUnzipManager.getZipSize(file.getAbsolutePath()) : 0;
                    // Every unzip event is relayed through mHandler, so the caller's callback
                    // never runs on this worker.
                    DsUnzipManager.unzipFile(file.getAbsolutePath(), unzipPath, totalCount, new IDsUnzipCallback() {
                        @Override
                        public void unzipProgress(int progress) {
                            Message msg = mHandler.obtainMessage();
                            msg.what = UNZIP_PROGRESS_MSG;
                            msg.arg1 = progress;
                            mHandler.sendMessage(msg);
                        }

                        @Override
                        public void unzipError(String msg) {
                            callbackUnzipError(msg);
                        }

                        @Override
                        public void unzipFinish() {
                            // The version is only recorded after a full unzip; if that write
                            // fails, the result is reported as an unzip error instead of finish.
                            boolean ret = saveVersion(entity, unzipPath);
                            if (!ret) {
                                callbackUnzipError("版本写入失败");
                            } else {
                                mHandler.sendEmptyMessage(UNZIP_FINISH_MSG);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any exception while decrypting, writing or unzipping is reported as one
                    // generic unzip error; the stack trace is only printed.
                    callbackUnzipError("解压失败");
                    e.printStackTrace();
                }
            }
            // Runs after both branches: on a checksum failure file is still the downloaded
            // archive, otherwise it is the decrypted copy.
            FileUtils.deleteFile(file);
            FileUtils.deleteFile(unzipPath);
        });
        executor.shutdown();
    }


    final void callbackUnzipError(String msg) {
        Message message = mHandler.obtainMessage();
        message.what = UNZIP_ERROR_MSG;
        message.obj = msg;
        mHandler.sendMessage(message);
    }

    /**
     * Copies the entity's metadata into a RouteVersionInfo and returns the VCI database manager's
     * success flag unchanged.
     */
    final boolean saveVersion(VinLibDownloadEntity entity, String dbFilePath) {
        RouteVersionInfo bean = new RouteVersionInfo();
        bean.setName(entity.getName());
        bean.setUpdateTime(entity.getUpdateTime());
        bean.setUrl(entity.getUrl());
        bean.setMd5(entity.getMd5());
        bean.setSize(entity.getSize());
        bean.setVersion(entity.getVersion());
        return VciDBManager.updateVinLibDB(bean, dbFilePath);
    }

    /**
     * 下载完成确认
     */
    public void confirmUpdateResult(VinLibDownloadEntity entity, LifecycleOwner lifecycleOwner) {
        //下载完成确认
        String requestUrl = Config.PLATFORM_URL;
        // The confirmation result is ignored and errors are only logged. The request is bound to
        // the owner's lifecycle.
        RxHttp.get(requestUrl)
                .add("method", "ds.resource.confirm")
                .add("type", "vinVehicle")
                .add("target", getDownloadTarget(entity))
                .asString()
                .as(RxLife.as(lifecycleOwner))
                .subscribe(s -> { }, Throwable::printStackTrace);
    }

    /**
     * 下载目录
     */
    public String getDownLoadDir() {
        // The project path from MMKV is joined directly with the folder name, so it is expected to
        // end with a separator already.
        return MMKVUtils.INSTANCE.getProjectPath() + "VCI_DOWNLOAD" + File.separator;
    }

    /**
     * 下载文件名
     */
    public String getFileName(VinLibDownloadEntity entity) {
        if (entity != null) {
            // For example, name "vin" and version "2.1" give "vin_2.1.zip"; a null entity gives
            // "", so getDownloadFile then points at the download directory itself.
            return String.format("%s_%s.zip", entity.getName(), entity.getVersion());
        }
        return "";
    }

    /**
     * 下载文件
     *
     * @param entity 下载信息
     */
    public File getDownloadFile(VinLibDownloadEntity entity) {
        String path = getDownLoadDir() + getFileName(entity);
        return new File(path);
    }

    /**
     * 解压目录
     */
    public String getUnzipPath(VinLibDownloadEntity entity) {
        if (entity != null) {
            // Each library name gets its own subdirectory; a null entity yields the shared parent
            // directory.
            return MMKVUtils.INSTANCE.getProjectPath() + "VCI_UNZIP" + File.separator + entity.getName() + File.separator;
        } else {
            return MMKVUtils.INSTANCE.getProjectPath() + "VCI_UNZIP" + File.separator;
        }
    }

    /**
     * Serializes only the name and version as JSON for the confirm request's target parameter; a
     * null entity gives "".
     */
    public String getDownloadTarget(VinLibDownloadEntity entity) {
        if (entity != null) {
            DsTarget target = new DsTarget();
            target.setName(entity.getName());
            target.setVersion(entity.getVersion());
            return GsonUtils.toJsonStr(target);
        }
        return "";
    }

    /**
     * Holds its manager reference from BaseHandler and routes each message to the matching
     * callback field of that manager.
     */
    private static class UpdateHandler extends BaseHandler<VinLibDbUpdateManager> {

        private final VinLibDbUpdateManager mRef;

        public UpdateHandler(VinLibDbUpdateManager ref) {
            super(ref);
            mRef = getRef();
        }

        @Override
        public void handleMessage(Message msg) {
            // Every case does nothing when its callback is null; msg.obj is cast to String for
            // errors and to the entity for check results, matching what the senders put there.
            switch (msg.what) {
                case UNZIP_PROGRESS_MSG:
                    if (mRef.mLibUnzipCallback != null) {
                        int progress = msg.arg1;
                        mRef.mLibUnzipCallback.unzipProgress(progress);
                    }
                    break;
                case UNZIP_ERROR_MSG:
                    if (mRef.mLibUnzipCallback != null) {
                        String err = (String) msg.obj;
                        mRef.mLibUnzipCallback.unzipError(err);
                    }
                    break;
                case UNZIP_FINISH_MSG:
                    if (mRef.mLibUnzipCallback != null) {
                        mRef.mLibUnzipCallback.unzipFinish();
                    }
                    break;
                case CHECK_ERROR_MSG:
                    if (mRef.mVinLibCheckCallback != null) {
                        String err = (String) msg.obj;
                        mRef.mVinLibCheckCallback.checkError(err);
                    }
                    break;
                case CHECK_RESULT_MSG:
                    if (mRef.mVinLibCheckCallback != null) {
                        VinLibDownloadEntity bean = (VinLibDownloadEntity) msg.obj;
                        mRef.mVinLibCheckCallback.checkResult(bean);
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
