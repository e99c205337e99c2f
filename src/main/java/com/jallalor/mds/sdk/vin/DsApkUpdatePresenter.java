/*
 * Decides whether a newer platform APK is available and reports the outcome through
 * IDsApkUpdateQueryCallback as flag 0 (already newest), 1 (download needed) or 2 (already
 * downloaded), or as a failure. queryUpdate and queryUpdateEncrypt first look for a downloaded APK
 * at the path stored in MMKV, and report flag 2 at once if it is a newer build of the stored
 * package. Otherwise they ask the platform server, with plain parameters or with an AES-encrypted
 * payload. Both server paths end in handleQuerySuccess, which stores the returned version info on
 * a background thread and maps the reply to a flag or a failure. installAPK and confirmApkUpdate
 * are separate follow-up calls.
 */
package com.jallalor.mds.sdk.vin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.scanPhone.bean.ApkQueryRequest;
import com.jallalor.mds.sdk.scanPhone.bean.SpApkVersionEncryptInfo;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.utils.RandomCodeUtil;
import com.jallalor.mds.sdk.vin.bean.ApkUpdateInfo;
import com.jallalor.mds.sdk.vin.bean.BaseRsp;
import com.jallalor.mds.sdk.vin.bean.ResultCode;
import com.jallalor.mds.sdk.vin.bean.RspDsMaintainApkQuery;
import com.nordavo.standard.cryptography.Encryptor;
import com.rxjava.rxlife.RxLife;
import com.xuexiang.xupdate._XUpdate;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rxhttp.wrapper.param.RxHttp;

/**
 * Description: 平台APK更新 presenter
 */
public class DsApkUpdatePresenter {
    // 最新版本 APP 已经安装
    public static final int APP_VERSION_IS_NEW = 0;
    // 有新版本，此 APK 未下载
    public static final int HAS_NEW_VERSION_APK_DOWNLOAD = 1;
    // 有新版本，此 APK 已下载
    public static final int HAS_NEW_VERSION_APK_INSTALL = 2;

    /**
     * Scope for the RxHttp requests: through RxLife their results arrive on the main thread and
     * are dropped once this owner is destroyed.
     */
    private LifecycleOwner mLifecycleOwner;
    /**
     * May be null or swapped through setCallback; callBackUpdateInfo and callbackFailure skip the
     * call while it is null.
     */
    private IDsApkUpdateQueryCallback mCallback;

    public DsApkUpdatePresenter(LifecycleOwner lifecycleOwner, IDsApkUpdateQueryCallback callback) {
        this.mLifecycleOwner = lifecycleOwner;
        this.mCallback = callback;
    }

    /**
     * 查询是否有平台APK升级
     */
    public void queryUpdate(Context mContext) {
        // A null path or a missing file skips the local check and goes straight to the server
        // query.
        String appFilePath = MMKVUtils.INSTANCE.getDsApkFilePath();
        if (appFilePath != null) {
            File appFile = new File(appFilePath);
            if (appFile.exists()) {
                PackageInfo appPackageInfo = getApkFileInfo(mContext, appFile.getPath());
                // The local APK counts only if it parses, its versionCode is above the stored app
                // version code, and its package name matches the stored one; e.g. stored code 5
                // and archive code 6 of the same package give flag 2 with no network request.
                if (appPackageInfo != null &&
                        MMKVUtils.INSTANCE.getAppVersionCode() < appPackageInfo.versionCode &&
                        TextUtils.equals(appPackageInfo.packageName, MMKVUtils.INSTANCE.getAppPackageName())) {
                    ApkUpdateInfo info = new ApkUpdateInfo(appPackageInfo.versionName, appPackageInfo.versionCode,
                            MMKVUtils.INSTANCE.getDsApkFilePath());
                    callBackUpdateInfo(2, info);
                    return;
                }
            }
        }

        checkUpdateOnline();
    }

    /**
     * 查询是否有平台APK升级(新的加密样式)
     */
    public void queryUpdateEncrypt(Context mContext) {
        // Same local-file shortcut as queryUpdate; only the online fallback differs.
        String appFilePath = MMKVUtils.INSTANCE.getDsApkFilePath();
        if (appFilePath != null) {
            File appFile = new File(appFilePath);
            if (appFile.exists()) {
                PackageInfo appPackageInfo = getApkFileInfo(mContext, appFile.getPath());
                if (appPackageInfo != null &&
                        MMKVUtils.INSTANCE.getAppVersionCode() < appPackageInfo.versionCode &&
                        TextUtils.equals(appPackageInfo.packageName, MMKVUtils.INSTANCE.getAppPackageName())) {
                    ApkUpdateInfo info = new ApkUpdateInfo(appPackageInfo.versionName, appPackageInfo.versionCode,
                            MMKVUtils.INSTANCE.getDsApkFilePath());
                    callBackUpdateInfo(2, info);
                    return;
                }
            }
        }
        checkUpdateOnlineEncrypt();
    }


    /**
     * 平台apk 检查升级
     */
    public void checkUpdateOnline() {
        // Plain query: the stored verify value and current version code go to the server as they
        // are.
        int appVersionCode = MMKVUtils.INSTANCE.getAppVersionCode();
        String appVerifyValue = MMKVUtils.INSTANCE.getAppVerifyValue();
        RxHttp.get(Config.PLATFORM_URL)
                .add("method", "ds.maintain.apk.query")
                .add("verifyValue", appVerifyValue)
                .add("version", appVersionCode)
                .asObject(RspDsMaintainApkQuery.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(result -> {
                    handleQuerySuccess(result);
                }, throwable -> {
                    // Any network or parse error gets this fixed message; the original throwable
                    // is not passed on.
                    callbackFailure(new Throwable("请求服务器错误"));
                });

    }

    /**
     * 平台apk 检查升级(新的加密样式)
     */
    public void checkUpdateOnlineEncrypt() {
        // Hashing and encryption run on Schedulers.io; the result is observed on the main thread,
        // where the HTTP request is started. An exception thrown inside this block, such as a
        // random code shorter than three characters, reaches onError.
        Observable.create((ObservableOnSubscribe<SpApkVersionEncryptInfo>) emitter -> {
            if (emitter.isDisposed()) {
                return;
            }
            String vciVerifyValue = MMKVUtils.INSTANCE.getAppVerifyValue();
            int versionCode = MMKVUtils.INSTANCE.getAppVersionCode();
            String randomCode = RandomCodeUtil.getRandomCode();
            String timeStamp = String.valueOf(System.currentTimeMillis());
            // The source key joins the last three characters of the random code with the last
            // three digits of the timestamp; e.g. a code ending in 123 and a time ending in 456
            // give "123456", which is then MD5-hashed.
            String ak = randomCode.substring(randomCode.length() - 3);
            String sk = timeStamp.substring(timeStamp.length() - 3);
            //明文加密密钥
            String securitySourceKey = ak + sk;
            //计算密钥(md5摘要)
            String md5Value = Encryptor.MD5.encrypt(securitySourceKey, false);
            ApkQueryRequest apkQueryRequest = new ApkQueryRequest(vciVerifyValue, versionCode);
            String jsonData = GsonUtils.toJsonStr(apkQueryRequest);
            // The AES key is a fixed prefix plus the last six characters of the MD5 value. The
            // salt holds the full random code and timestamp, which are also sent unencrypted as
            // ranstr and timestamp.
            String securityKey = "APK_KEY_PREFIX_PLACEHOLDER^" + md5Value.substring(md5Value.length() - 6);
            String securitySalt = "APK_SALT_PREFIX_PLACEHOLDER^" + randomCode + "@" + timeStamp;
            String encryptStr = Encryptor.AES.encrypt(jsonData, securityKey, securitySalt, "APK_PASSWORD_PLACEHOLDER", 20202);
            SpApkVersionEncryptInfo apkVersionRequest = new SpApkVersionEncryptInfo(randomCode, timeStamp, encryptStr);
            // A null ciphertext becomes an error, reported through onError with a fixed message.
            if (encryptStr != null) {
                //请求更新
                emitter.onNext(apkVersionRequest);
            } else {
                //异常返回
                emitter.onError(new Throwable("版本参数错误"));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SpApkVersionEncryptInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SpApkVersionEncryptInfo apkVersionRequest) {
                        // The three parts of SpApkVersionEncryptInfo are sent as info, ranstr and
                        // timestamp; the reply is handled exactly like the plain query.
                        RxHttp.get(Config.PLATFORM_URL)
                                .add("method", "ds.maintain.new.apk.query")
                                .add("info", apkVersionRequest.getEncrypt())
                                .add("ranstr", apkVersionRequest.getRandStr())
                                .add("timestamp", apkVersionRequest.getTimestamp())
                                .asObject(RspDsMaintainApkQuery.class)
                                .as(RxLife.asOnMain(mLifecycleOwner))
                                .subscribe(result -> {
                                    handleQuerySuccess(result);
                                }, throwable -> {
                                    callbackFailure(new Throwable("请求服务器错误"));
                                });

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure while building the request is replaced by this fixed
                        // message.
                        callbackFailure(new Throwable("升级参数错误"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Shared end point of checkUpdateOnline and checkUpdateOnlineEncrypt.
     */
    private void handleQuerySuccess(RspDsMaintainApkQuery result) {
        if (result != null) {
            ApkUpdateInfo info = result.getData();
            // Saved before the result code is checked, so the data of a no-data or failed reply is
            // stored too; saveDsAppVersion ignores null.
            saveAppVersionInfo(info);
            // ERROR_NO_DATA is checked before isSuccess and counts as "already newest" (flag 0),
            // not as a failure.
            if (TextUtils.equals(result.getResult(), ResultCode.ERROR_NO_DATA.getResult())) {
                callBackUpdateInfo(0, info);
            } else if (result.isSuccess()) {
                if (info.isNeedUpdate()) {
                    // For flag 1 the download target is the fixed name IMS_SCAN.apk in the scan
                    // APK directory from MMKV.
                    String apkDirPath = MMKVUtils.INSTANCE.getScanApkDirPath();
                    info.setFileName("IMS_SCAN.apk");
                    info.setFilePath(apkDirPath);
                    callBackUpdateInfo(1, info);
                } else {
                    callBackUpdateInfo(0, info);
                }
            } else {
                // Other replies fail with the text "message(result)" built from the server's
                // message and result code.
                callbackFailure(new Throwable(String.format("%s(%s)", result.getMessage(), result.getResult())));
            }

        } else {
            callbackFailure(new Throwable("服务器返回信息为空"));
        }
    }

    private void saveAppVersionInfo(ApkUpdateInfo info) {
        // Each save gets a fresh single-thread executor; shutdown lets the queued save finish,
        // then frees the thread, and does not block the caller.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(() -> {
            DsAppVersionDbManager.saveDsAppVersion(info);
        });
        executorService.shutdown();
    }

    /**
     * 平台apk 升级 确认
     */
    public void confirmApkUpdate(String verifyValue) {
        // Both success and error are ignored, so the caller gets no callback from this request.
        RxHttp.get(Config.PLATFORM_URL)
                .add("method", "ds.maintain.apk.confirm")
                .add("verifyValue", verifyValue)
                .asObject(BaseRsp.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(rsp -> { }, throwable -> { });
    }

    /**
     * 安装应用
     */
    public void installAPK(Context mContext, final String filePath) {
        try {
            if (mContext == null || filePath == null) {
                return;
            }
            File apkPath = new File(filePath);
            if (!apkPath.exists()) {
                return;
            }
            if (Build.VERSION.SDK_INT > 23) {
                _XUpdate.startInstallApk(mContext, new File(filePath));
            } else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // Needed because the context may not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android.package-archive");
                mContext.startActivity(intent);
            }
        } catch (Exception e) {
            // Install failures are only printed; the caller is not told.
            e.printStackTrace();
        }
    }

    /**
     * 获取Apk信息
     */
    public PackageInfo getApkFileInfo(@Nullable Context mContext, @Nullable final String filePath) {
        if (mContext == null || filePath == null) {
            return null;
        }
        PackageInfo info = null;
        try {
            PackageManager pm = mContext.getPackageManager();
            // Reads the package name and version from the archive without installing it; the
            // result is null if the file does not parse.
            info = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }


    /**
     * 获取当前应用信息
     */
    public PackageInfo getAppInfo(Context mContext) {
        if (mContext == null) {
            return null;
        }
        PackageInfo info = null;
        try {
            PackageManager pm = mContext.getPackageManager();
            // Flags 0: only basic information about the running app, which is enough for the
            // version fields.
            info = pm.getPackageInfo(mContext.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * The flag values are those of the APP_VERSION_IS_NEW, HAS_NEW_VERSION_APK_DOWNLOAD and
     * HAS_NEW_VERSION_APK_INSTALL constants.
     */
    private void callBackUpdateInfo(int flag, ApkUpdateInfo info) {
        if (mCallback != null) {
            mCallback.apkUpdateInfo(flag, info);
        }
    }

    private void callbackFailure(Throwable throwable) {
        if (mCallback != null) {
            mCallback.checkApkUpdateFailure(throwable);
        }
    }

    public IDsApkUpdateQueryCallback getCallback() {
        return mCallback;
    }

    public void setCallback(IDsApkUpdateQueryCallback callback) {
        this.mCallback = callback;
    }

}
