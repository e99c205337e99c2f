/*
 * Queries the payment state for a ticket and reports a status string together with the parsed
 * response. The literal "failed" serves as the status both for a network error, with a null
 * response, and for an unsuccessful reply.
 */
package com.jallalor.mds.sdk.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.vin.bean.RspDsClearCodePayQuery;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;

public class DsClearCodePayQuery
{
    private IDsClearCodePayQueryCallback mCallback;

    public DsClearCodePayQuery(IDsClearCodePayQueryCallback callback){
        this.mCallback = callback;
    }

    /**
     * No timeout is set here, unlike the other presenters; the owner passed on each call bounds
     * the request's lifetime.
     */
    public void queryPay(String ticket, LifecycleOwner owner){
        RxHttp.get(Config.PLATFORM_URL)
                .add("method", "ds.clear.code.pay.query")
                .add("ticket", ticket)
                .asObject(RspDsClearCodePayQuery.class)
                .as(RxLife.asOnMain(owner))
                .subscribe(this::handleSuccess, this::handleFailed);
    }

    private void handleFailed(Throwable e){
        callbackResult("failed", null);
    }

    private void handleSuccess(RspDsClearCodePayQuery result){
        if (result != null && result.isSuccess()){
            this.callbackResult(result.getStatus(), result);
        }else {
            this.callbackResult("failed", result);
        }
    }

    /**
     * Replaces the listener; any result that arrives after this goes to the new callback, and a
     * null callback silences the results.
     */
    public void setCallback(IDsClearCodePayQueryCallback callback){
        this.mCallback = callback;
    }

    private void callbackResult(String status, RspDsClearCodePayQuery queryResult){
        if (mCallback != null){
            mCallback.clearCodePayResult(status, queryResult);
        }
    }
}
