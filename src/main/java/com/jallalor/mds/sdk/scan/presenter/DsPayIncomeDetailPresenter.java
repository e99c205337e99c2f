/*
 * Fetches pay income detail for a given year, month and date from the platform endpoint, then
 * reports either the data string or a result code to the callback. The request is bound to the
 * lifecycle owner with RxLife.asOnMain, so results arrive on the main thread and the subscription
 * is disposed with the owner.
 */
package com.jallalor.mds.sdk.scan.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.scan.bean.RspDsPayIncomeDetail;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;

public class DsPayIncomeDetailPresenter {

    /**
     * Replaced on each load, so only the most recent caller's callback receives results.
     */
    private IDsPayIncomeDetailCallback mCallback ;

    public void loadDsPayIncomeDetail(String year, String month, String date , LifecycleOwner lifecycleOwner,IDsPayIncomeDetailCallback callback){
        mCallback = callback;
        RxHttp.get(Config.PLATFORM_URL)
                .add("method","ds.pay.income.detail")
                .add("year",year)
                .add("month",month)
                .add("date", date)
                .asObject(RspDsPayIncomeDetail.class)
                .as(RxLife.asOnMain(lifecycleOwner))
                .subscribe(rspDsPayIncomeDetail -> handleResult(rspDsPayIncomeDetail),throwable -> handleFailed(throwable));
    }

    private void handleFailed(Throwable throwable) {
        // Any transport or parse error collapses to the fixed code "111000", and the throwable is
        // dropped.
        callbackFailed("111000");
    }

    private void handleResult(RspDsPayIncomeDetail rspDsPayIncomeDetail) {
        if(rspDsPayIncomeDetail != null){
            if(rspDsPayIncomeDetail.isSuccess()){
                callbackSuccess(rspDsPayIncomeDetail.getData());
            }else{
                // A server-side failure passes the server's own result code through; a null
                // response reuses "111000".
                callbackFailed(rspDsPayIncomeDetail.getResult());
            }
        }else{
            callbackFailed("111000");
        }
    }

    private void callbackSuccess (String rspDsPayIncomeDetail){
        if(mCallback != null){
            mCallback.loadIncomeDetailSuccess(rspDsPayIncomeDetail);
        }
    }

    private void callbackFailed(String resultCode){
        if(mCallback != null){
            mCallback.loadIncomeDetailFailure(resultCode);
        }
    }


}
