/*
 * Uploads diagnosis info and queries for a report update, both as form posts to the platform
 * endpoint. Results are delivered on the main thread through RxLife, bound to the inherited
 * lifecycle owner. queryReportUpdate takes a ticket string from the caller and posts it under the
 * query method constant defined in IVinService.
 */
package com.jallalor.mds.sdk.scanPhone.model;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.scan.bean.RspQueryReportInfo;
import com.jallalor.mds.sdk.vin.bean.RspDiagnoseAsyncUpload;
import com.jallalor.mds.sdk.vin.network.IVinService;
import com.rxjava.rxlife.RxLife;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;

public class SpReportCreateModel extends ScanBaseModel {
    public SpReportCreateModel(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public void uploadReport(String diagnoseInfo, Consumer<RspDiagnoseAsyncUpload> success, Consumer<Throwable> error) {
        // This is the only request here with an explicit RxJava timeout of 120 seconds. If no
        // reply arrives in that time, a TimeoutException goes to the error consumer instead of the
        // request waiting on RxHttp's defaults.
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method", "ds.diagnoseInfo.upload")
                .add("info", diagnoseInfo)
                .asObject(RspDiagnoseAsyncUpload.class)
                .timeout(120, TimeUnit.SECONDS)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(success, error);
    }

    public void queryReportUpdate(String ticket, Consumer<RspQueryReportInfo> success, Consumer<Throwable> error) {
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method", IVinService.METHOD_DIAGNOSE_UPLOAD_QUERY)
                .add("ticket", ticket)
                .asObject(RspQueryReportInfo.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(success, error);
    }

}
