/*
 * Uploads the progress of a code-clearing session for one report to the platform and tells an
 * IDsClearCodeCallback whether the upload succeeded. All fields are packed into one
 * DsDeviceClearCodeRequest, serialized to JSON and sent as a single query parameter. The request
 * is bound to the LifecycleOwner given at construction, and replies arrive on the main thread.
 */
package com.jallalor.mds.sdk.presenter;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.vin.bean.DsClearCodeUpLoadResult;
import com.jallalor.mds.sdk.vin.bean.DsClearSysInfo;
import com.jallalor.mds.sdk.vin.bean.DsDeviceClearCodeRequest;
import com.rxjava.rxlife.RxLife;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;

public class DsClearCodePresenter
{
    public static final int TAG_STATE_ZERO = 0;
    public static final int TAG_STATE_ONE = 1;
    public static final int TAG_STATE_TWO = 2;
    public static final int TAG_STATE_THREE = 3;
    public static final int TAG_STATE_FOUR = 4;
    public static final int TAG_STATE_FIVE = 5;
    public static final int TAG_STATE_SIX = 6;
    public static final int TAG_STATE_SEVEN = 7;
    private IDsClearCodeCallback iDsClearCodeCallback;
    private LifecycleOwner lifecycleOwner;

    public DsClearCodePresenter(LifecycleOwner lifecycleOwner, IDsClearCodeCallback iDsClearCodeCallback){
        this.lifecycleOwner = lifecycleOwner;
        this.iDsClearCodeCallback = iDsClearCodeCallback;
    }

    /**
     * Convenience overload that takes the device serial from MMKVUtils, so callers only pass
     * report data.
     */
    public void clearCodeUpload(String reportSn, String percen, int state, int reportType, List<DsClearSysInfo> clearSysList, List<DsClearSysInfo> notClearSysList){
        clearCodeUpload(MMKVUtils.INSTANCE.getDSDeviceSn(), reportSn, percen, state, reportType, clearSysList, notClearSysList);
    }

    /**
     * Both system lists go into the request as they are; the whole request travels as the "info"
     * parameter of a GET, so its size grows with the number of systems.
     */
    public void clearCodeUpload(String sn, String reportSn, String percen, int state, int reportType, List<DsClearSysInfo> clearSysList, List<DsClearSysInfo> notClearSysList){
        DsDeviceClearCodeRequest request = new DsDeviceClearCodeRequest();
        request.setSn(sn);
        request.setReportSn(reportSn);
        request.setPercen(percen);
        request.setState(state);
        request.setReportType(reportType);
        request.setClearedSysList(clearSysList);
        request.setNotClearSysList(notClearSysList);
        String clearCodeRequestJson = GsonUtils.toJsonStr(request);
        // Logs the full JSON at error level before sending, so each upload payload shows up in the
        // log.
        Log.e("清码过程上传JSON >>", clearCodeRequestJson);
        RxHttp.get(Config.PLATFORM_URL)
                .add("method", "ds.clearCode.upload")
                .add("info", clearCodeRequestJson)
                .asObject(DsClearCodeUpLoadResult.class)
                .timeout(20, TimeUnit.SECONDS)
                .as(RxLife.asOnMain(lifecycleOwner))
                .subscribe(this::handleResult, this::handleFailed);
    }

    /**
     * Any transport or parse error is reported with the same fixed message; the Throwable is
     * dropped.
     */
    private void handleFailed(Throwable e){
        if (iDsClearCodeCallback != null){
            iDsClearCodeCallback.clearCodeFailed("网络异常");
        }
    }

    /**
     * On success the whole response object goes to the callback; otherwise its message becomes the
     * failure text.
     */
    private void handleResult(DsClearCodeUpLoadResult result){
        if (iDsClearCodeCallback != null){
            if (result.isSuccess()) {
                iDsClearCodeCallback.clearCodeSuccess(result);
            }else {
                iDsClearCodeCallback.clearCodeFailed(result.getMessage());
            }
        }
    }
}
