package com.jallalor.mds.sdk.user.presenter;

import android.content.Context;
import android.util.Log;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.vin.bean.VciBandSunReportStatBean;

import rxhttp.wrapper.param.RxHttp;

/**
 * Asks the platform whether the VCI with serial vcsSN is bound (method ds.verify.vci.biding). The
 * boolean answer is cached per serial in SharedFileUtils.
 */
public class CheckVciBandSunReportState {

    private Context mContext;

    private SharedFileUtils mSharedFileUtils;

    private String vcsSN;

    public CheckVciBandSunReportState(Context context,
                                      SharedFileUtils sharedFileUtils,
                                      String vcsSN) {
        this.mContext = context;
        mSharedFileUtils = sharedFileUtils;
        this.vcsSN = vcsSN;
    }

    public void checkState() {
        Log.i("CommonParamInterceptor", "CheckVciBandSunReportState.checkState");
        // Fire-and-forget: request errors are swallowed, and the stored flag keeps its earlier
        // value.
        RxHttp.get(Config.PLATFORM_URL)
                .add("method", "ds.verify.vci.biding")
                .add("sn", vcsSN)
                .asObject(VciBandSunReportStatBean.class)
                .subscribe(vciBandSunReportStatBean -> handleRspResult(vciBandSunReportStatBean),
                        throwable -> {
                            // 请求失败时忽略
                        });
    }

    /***
     * 处理rsp响应结果
     */
    private void handleRspResult(VciBandSunReportStatBean vciBandSunReportStatBean) {
        Log.i("CommonParamInterceptor",
                "bandSate.getResult():" + vciBandSunReportStatBean.getResult()
                        + ", bandSate.getMessage()："+vciBandSunReportStatBean.getMessage()
                        + ", bandSate.getData():" +vciBandSunReportStatBean.getData());
        if (vciBandSunReportStatBean == null) return;
        // Only a successful response writes the flag. Unsuccessful results leave the cached value
        // as it was.
        if (vciBandSunReportStatBean.isSuccess()) {
            boolean isShowSunReport = vciBandSunReportStatBean.getData();
            mSharedFileUtils.setVciBandSunReportStata(vcsSN, isShowSunReport);
        }
    }
}
