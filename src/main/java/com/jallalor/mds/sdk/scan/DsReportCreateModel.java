/*
 * Sends diagnostic report data to the platform URL as form posts and passes each parsed response
 * or error to consumers that the caller supplies. uploadReport submits the report text.
 * queryReportUpdate polls using a ticket that the caller passes in. Both requests are bound
 * through RxLife to the lifecycle owner held by the base model, so callbacks run on the main
 * thread and the request is dropped along with that owner.
 */
package com.jallalor.mds.sdk.scan;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.scan.bean.RspQueryReportInfo;
import com.jallalor.mds.sdk.scanPhone.model.ScanBaseModel;
import com.jallalor.mds.sdk.vin.bean.RspDiagnoseAsyncUpload;
import com.jallalor.mds.sdk.vin.network.IVinService;
import com.rxjava.rxlife.RxLife;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;

public class DsReportCreateModel extends ScanBaseModel {

    public DsReportCreateModel(LifecycleOwner mLifecycleOwner) {
        super(mLifecycleOwner);
    }

    /**
     * 上传报告
     */
    public void uploadReport(String params, Consumer<RspDiagnoseAsyncUpload> success, Consumer<Throwable> error) {
        // The upload gets a 120-second timeout. If no response arrives in that time, the error
        // consumer receives the timeout failure instead of success.
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method", IVinService.METHOD_DIAGNOSE_UPLOAD)
                .add("info", params)
                .asObject(RspDiagnoseAsyncUpload.class)
                .timeout(120, TimeUnit.SECONDS)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(success, error);
    }

    /**
     * 上传报告（轮询接口）
     *
     * @param ticket  报告生成的凭证
     */
    public void queryReportUpdate(String ticket, Consumer<RspQueryReportInfo> success, Consumer<Throwable> error) {
        // No explicit timeout is set on this poll, so it falls back to the HTTP client's default.
        // The caller decides how often to call it and when to stop.
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method", IVinService.METHOD_DIAGNOSE_UPLOAD_QUERY)
                .add("ticket", ticket)
                .asObject(RspQueryReportInfo.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(success, error);
    }
}
