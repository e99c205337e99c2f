/*
 * Sends a GET to the platform URL with method ds.pay.income, parses the reply as
 * RspLoadDevYearIncome, and forwards its IncomeInfo or a failure text to the stored callback.
 */
package com.jallalor.mds.sdk.scan.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.scan.bean.IncomeInfo;
import com.jallalor.mds.sdk.scan.bean.RspLoadDevYearIncome;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;

public class LoadDevYearIncomePresenter {
    private ILoadDevYearIncomeCallback mCallback;

    /**
     * Each call replaces the stored callback. RxLife ties the request to the owner's lifecycle and
     * delivers results on the main thread.
     */
    public void loadDevYearIncome(LifecycleOwner owner, ILoadDevYearIncomeCallback callback) {
        mCallback = callback;
        RxHttp.get(Config.PLATFORM_URL).add("method", "ds.pay.income").asObject(RspLoadDevYearIncome.class)
                .as(RxLife.asOnMain(owner))
                .subscribe(
                        this::handleResult,
                        this::handleFailed);
    }

    /**
     * The throwable is dropped, so request and parse errors report the same fixed text as a null
     * response.
     */
    private void handleFailed(Throwable throwable) {
        callbackFailed("111000");
    }

    /**
     * A reply that is not successful passes its getResult() value to the callback as the failure
     * text.
     */
    private void handleResult(RspLoadDevYearIncome response){
        if (response != null) {
            if (response.isSuccess()) {
                callbackSuccess(response.getData());
            } else {
                callbackFailed(response.getResult());
            }
        } else {
            callbackFailed("111000");
        }
    }

    private void callbackSuccess(IncomeInfo data) {
        if (mCallback != null) {
            mCallback.loadDevYearIncomeSuccess(data);
        }
    }

    private void callbackFailed(String message) {
        if (mCallback != null) {
            mCallback.loadDevYearIncomeFailure(message);
        }
    }

}
