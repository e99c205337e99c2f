/*
 * Asks the platform for the clear-system result of one report and hands the outcome to an
 * IDsGetClearSysCallback. The request is tied to the LifecycleOwner given at construction, and its
 * result arrives on the main thread.
 */
package com.jallalor.mds.sdk.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.vin.bean.DsClearSysResult;
import com.rxjava.rxlife.RxLife;

import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;

public class DsClearCodeGetSysCountPresenter
{
    private IDsGetClearSysCallback iDsClearCodeCallback;
    private LifecycleOwner lifecycleOwner;

    public DsClearCodeGetSysCountPresenter(LifecycleOwner lifecycleOwner, IDsGetClearSysCallback iDsClearCodeCallback){
        this.lifecycleOwner = lifecycleOwner;
        this.iDsClearCodeCallback = iDsClearCodeCallback;
    }

    /**
     * A GET with the method name and reportSn as query parameters; it fails after 20 seconds
     * without a response.
     */
    public void getClearCodeReportSysCount(String reportSn){
        RxHttp.get(Config.PLATFORM_URL)
                .add("method", "ds.clearSys.result")
                .add("reportSn", reportSn)
                .asObject(DsClearSysResult.class)
                .timeout(20, TimeUnit.SECONDS)
                .as(RxLife.asOnMain(lifecycleOwner))
                .subscribe(this::handleResult, this::handleFailed);
    }

    /**
     * Every transport or parse error is reported with the same fixed message; the Throwable itself
     * is not passed on.
     */
    private void handleFailed(Throwable e){
        if (iDsClearCodeCallback != null){
            iDsClearCodeCallback.clearCodeFailed("服务器连接失败");
        }
    }

    /**
     * A successful response hands over its data; an unsuccessful one reports the response's result
     * field as the failure text.
     */
    private void handleResult(DsClearSysResult result){
        if (iDsClearCodeCallback != null){
            if (result.isSuccess()){
                iDsClearCodeCallback.clearCodeSuccess(result.getData());
            }else {
                iDsClearCodeCallback.clearCodeFailed(result.result);
            }
        }
    }
}
