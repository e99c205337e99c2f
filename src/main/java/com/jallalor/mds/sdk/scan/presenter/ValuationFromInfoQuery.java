/*
 * Looks up pre-filled valuation form data for a VIN and plate number, and reports either the form
 * or an error string to an optional callback. The request is bound to the lifecycle owner passed
 * with each call, so one instance can serve different owners. Both outcomes go through
 * null-checked helpers, so a null callback silently drops results.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.scan.bean.RspValuationFromInfo;
import com.jallalor.mds.sdk.scan.bean.ValuationFromInfo;
import com.jallalor.mds.sdk.vin.http.ExceptionHelper;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;

public class ValuationFromInfoQuery {

    private IValuationFromInfoCallback mCallback;

    public ValuationFromInfoQuery(IValuationFromInfoCallback callback) {
        mCallback = callback;
    }

    public void query(String vin, String vehicleNumber, LifecycleOwner lifecycleOwner) {
        RxHttp.get(Config.PLATFORM_URL)
                .add("method", "ds.valuation.form.info.query")
                .add("vin", vin)
                .add("vehicleNum", vehicleNumber)
                .asObject(RspValuationFromInfo.class)
                .as(RxLife.asOnMain(lifecycleOwner))
                .subscribe(this::handleSuccess, this::handleError);
    }

    private void handleSuccess(RspValuationFromInfo info) {
        // A null response, a failure flag and missing data all collapse into the same "无数据" error.
        if (info == null || !info.isSuccess() || info.getData() == null) {
            callbackError("无数据");
        } else {
            callbackSuccess(info.getData());
        }
    }

    private void handleError(Throwable error) {
        String errorStr = ExceptionHelper.handleNetworkException(error);
        // Falls back to "网络异常" when ExceptionHelper yields null or empty text.
        callbackError(TextUtils.isEmpty(errorStr) ? "网络异常" : errorStr);
    }

    private void callbackSuccess(ValuationFromInfo info) {
        if (mCallback != null) {
            mCallback.queryResult(info);
        }
    }

    private void callbackError(String errorStr) {
        if (mCallback != null) {
            mCallback.queryError(errorStr);
        }
    }
}
