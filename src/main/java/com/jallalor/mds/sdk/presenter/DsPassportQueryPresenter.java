/*
 * Looks up passport information for a VIN and reports either the data or a failure code to an
 * IDsPassportQueryVinCallback. The callback is stored per call, and the reply arrives on the main
 * thread, bound to the given LifecycleOwner.
 */
package com.jallalor.mds.sdk.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.scan.bean.PassportInfo;
import com.jallalor.mds.sdk.scan.bean.RspDsPassportQuery;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;

public class DsPassportQueryPresenter
{
    private IDsPassportQueryVinCallback mCallback;

    /**
     * Each call replaces mCallback, so with overlapping queries both results go to the most recent
     * callback.
     */
    public void queryPassportInfo(String vin, LifecycleOwner owner,
                                  IDsPassportQueryVinCallback callback){
        mCallback = callback;
        RxHttp.get(Config.PLATFORM_URL)
                .add("method", "ds.passport.query")
                .add("vin", vin)
                .asObject(RspDsPassportQuery.class)
                .as(RxLife.asOnMain(owner))
                .subscribe(this::handleResult, this::handleFailed);
    }

    private void handleFailed(Throwable e){
        callbackFailed("111000");
    }

    /**
     * Success needs both a success flag and non-null data; a success flag with missing data
     * reports the response's result code, and a null response reports "111000", the same code used
     * for network errors.
     */
    private void handleResult(RspDsPassportQuery rspDsPassportQuery){
        if (rspDsPassportQuery != null){
            if (rspDsPassportQuery.isSuccess() && rspDsPassportQuery.getData() != null){
                callbackSuccess(rspDsPassportQuery.getData());
            }else {
                callbackFailed(rspDsPassportQuery.getResult());
            }
        }else {
            callbackFailed("111000");
        }
    }

    private void callbackSuccess(PassportInfo passportInfo){
        if (mCallback != null){
            mCallback.queryPassportSuccess(passportInfo);
        }
    }

    private void callbackFailed(String message){
        if (mCallback != null){
            mCallback.queryPassportFailed(message);
        }
    }
}
