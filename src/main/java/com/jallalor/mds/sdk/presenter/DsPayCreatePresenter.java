/*
 * Asks the platform to create a payment of a given type and reports the created payment info or a
 * failure code to an IDsPayCreateCallback. The callback is stored per call, and the reply is
 * delivered on the main thread while the given owner is alive.
 */
package com.jallalor.mds.sdk.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.scan.bean.PayParam;
import com.jallalor.mds.sdk.scan.bean.RspDsPayCreateInfo;
import com.rxjava.rxlife.RxLife;

import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;

public class DsPayCreatePresenter
{
    /**
     * Values for the type argument of createPay.
     */
    public static final String PAY_CREATE_TYPE_MERGE_PAY = "merge_pay";
    public static final String PAY_CREATE_TYPE_VIP = "vip";
    public static final String PAY_CREATE_TYPE_REPORT = "report";
    private IDsPayCreateCallback mCallback;

    /**
     * A null payParam is sent as an empty param value rather than omitted; otherwise it is
     * serialized to JSON. Each call replaces mCallback.
     */
    public void createPay(String type, PayParam payParam, LifecycleOwner owner, IDsPayCreateCallback callback){
        mCallback = callback;
        String param = "";
        if (payParam != null){
            param = GsonUtils.toJsonStr(payParam);
        }
        RxHttp.get(Config.PLATFORM_URL)
                .add("method", "ds.pay.create")
                .add("type", type)
                .add("param", param)
                .asObject(RspDsPayCreateInfo.class)
                .timeout(20, TimeUnit.SECONDS)
                .as(RxLife.asOnMain(owner))
                .subscribe(this::handleResult, this::handleFailed);
    }

    /**
     * Network and parse errors share the failure code "111000" with a null response.
     */
    private void handleFailed(Throwable e){
        callbackFailed("111000");
    }

    /**
     * Any other non-success result code is passed to the callback unchanged.
     */
    private void handleResult(RspDsPayCreateInfo rspDsPayCreateInfo){
        if (rspDsPayCreateInfo != null){
            // Result code 54011 is handled like a success
            if (rspDsPayCreateInfo.isSuccess() || TextUtils.equals("54011", rspDsPayCreateInfo.getResult())){
                callbackSuccess(rspDsPayCreateInfo);
            }else {
                callbackFailed(rspDsPayCreateInfo.getResult());
            }
        }else {
            callbackFailed("111000");
        }
    }

    private void callbackSuccess(RspDsPayCreateInfo dsPayCreateInfo){
        if (mCallback != null){
            mCallback.payCreateSuccess(dsPayCreateInfo);
        }
    }

    private void callbackFailed(String message){
        if (mCallback != null){
            mCallback.payCreateFailed(message);
        }
    }
}
