/*
 * Checks whether the server has a newer VIN brand library than the local one. The local version is
 * read on a single-thread executor and posted to mHandler, whose handler starts the form POST. A
 * successful reply gets local zip, download and file paths before it is posted back as
 * CHECK_RESULT_MSG for the callback. Network and server errors arrive as CHECK_ERROR_MSG strings
 * through the same handler.
 */
package com.jallalor.mds.sdk.vin.update;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.vin.bean.DsTarget;
import com.jallalor.mds.sdk.vin.bean.ResultCode;
import com.jallalor.mds.sdk.vin.bean.RspVinLibDbQuery;
import com.jallalor.mds.sdk.vin.bean.VinLibDownloadEntity;
import com.jallalor.mds.sdk.vin.db.BrandFromVinDbManager;
import com.rxjava.rxlife.RxLife;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rxhttp.wrapper.param.RxHttp;

public class CheckBrandFromVinVersion {
    /**
     * Message codes for mHandler; their numbers differ from CheckActivePathVersion's, but they are
     * only compared inside this class's handler.
     */
    private static final int CHECK_RESULT_MSG = 2;
    private static final int CHECK_ERROR_MSG = 1;
    private static final int CHECK_RESULT_GET_VERSION = 3;

    private final Handler mHandler = new UpdateHandler(this);
    private final LifecycleOwner mLifecycleOwner;
    /**
     * Replaced by every call to the two-argument checkVinLibUpdate, so the most recent callback
     * passed receives all later results.
     */
    private IBrandFromVinCheckCallback mVinLibCheckCallback;

    public CheckBrandFromVinVersion(LifecycleOwner lifecycleOwner, IBrandFromVinCheckCallback vinLibCheckCallback) {
        this.mLifecycleOwner = lifecycleOwner;
        this.mVinLibCheckCallback = vinLibCheckCallback;
    }

    /**
     * The database read runs on the executor; the version, possibly null, goes through the handler
     * so the request starts from the handler's thread.
     */
    public void checkVinLibUpdate() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            String version = getVersion();
            Message msg = mHandler.obtainMessage();
            msg.obj = version;
            msg.what = CHECK_RESULT_GET_VERSION;
            mHandler.sendMessage(msg);
        });
        executor.shutdown();
    }

    public String getVersion() {
        return BrandFromVinDbManager.getBrandFromVinVersion();
    }

    /**
     * @param version            当前车辆型号库数据库版本
     * @param vinLibCheckCallback 更新结果回调
     */
    public void checkVinLibUpdate(String version, IBrandFromVinCheckCallback vinLibCheckCallback) {
        // Storing the callback here sends later results and errors to it, including those of
        // checks started earlier.
        this.mVinLibCheckCallback = vinLibCheckCallback;
        // Unlike the active path query, no explicit timeout is set on this request.
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method", "ds.resource.vin.query")
                .add("version", version)
                .asObject(RspVinLibDbQuery.class)
                .as(RxLife.as(mLifecycleOwner))
                .subscribe(this::handleCheckResult, throwable -> {
                    String msg = throwable.getMessage();
                    callbackCheckError(msg);
                });
    }

    /**
     * On success the entity gets its paths before it is posted; ERROR_NO_DATA gives a "no update"
     * message with the code appended; any other reply, including null, gives a fixed failure
     * message.
     */
    private void handleCheckResult(RspVinLibDbQuery query) {
        if (query != null && query.isSuccess()) {
            VinLibDownloadEntity entity = query.getData();
            entity.setZipPath(BrandFromVinDbManager.getZipFilePath(entity));
            entity.setDownloadPath(BrandFromVinDbManager.getDownloadFilePath(entity));
            entity.setFileName(BrandFromVinDbManager.getDownloadFileName(entity));
            Message msg = mHandler.obtainMessage();
            msg.obj = entity;
            msg.what = CHECK_RESULT_MSG;
            mHandler.sendMessage(msg);
        } else if (query != null && TextUtils.equals(query.getResult(), ResultCode.ERROR_NO_DATA.getResult())) {
            callbackCheckError("无更新数据" + query.getResult());
        } else {
            callbackCheckError("服务器返回失败");
        }
    }

    private void callbackCheckError(String msg) {
        Message message = mHandler.obtainMessage();
        message.obj = msg;
        message.what = CHECK_ERROR_MSG;
        mHandler.sendMessage(message);
    }

    /**
     * Confirms a finished vinVehicle update; the response and any error are discarded.
     */
    public void confirmUpdateResult(VinLibDownloadEntity entity) {
        RxHttp.get(Config.PLATFORM_URL)
                .add("method", "ds.resource.confirm")
                .add("type", "vinVehicle")
                .add("target", getDownloadTarget(entity))
                .asString()
                .as(RxLife.as(mLifecycleOwner))
                .subscribe(rsp -> { }, throwable -> { });
    }

    /**
     * Target JSON holds only name and version; a null entity gives an empty string.
     */
    public String getDownloadTarget(VinLibDownloadEntity entity) {
        if (entity != null) {
            DsTarget dsTarget = new DsTarget();
            dsTarget.setName(entity.getName());
            dsTarget.setVersion(entity.getVersion());
            return GsonUtils.toJsonStr(dsTarget);
        }
        return "";
    }

    private static class UpdateHandler extends BaseHandler<CheckBrandFromVinVersion> {
        private final CheckBrandFromVinVersion mRef;

        public UpdateHandler(CheckBrandFromVinVersion reference) {
            super(reference);
            mRef = getRef();
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case CHECK_RESULT_GET_VERSION:
                    String version = (String) msg.obj;
                    // Passes the stored callback back in, so mVinLibCheckCallback stays the same.
                    mRef.checkVinLibUpdate(version, mRef.mVinLibCheckCallback);
                    break;
                case CHECK_RESULT_MSG:
                    VinLibDownloadEntity entity = (VinLibDownloadEntity) msg.obj;
                    if (mRef.mVinLibCheckCallback != null) {
                        mRef.mVinLibCheckCallback.checkResult(entity);
                    }
                    break;
                case CHECK_ERROR_MSG:
                    String errorMsg = (String) msg.obj;
                    if (mRef.mVinLibCheckCallback != null) {
                        mRef.mVinLibCheckCallback.checkError(errorMsg);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
