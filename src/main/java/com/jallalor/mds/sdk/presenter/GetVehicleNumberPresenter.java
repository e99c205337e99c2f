/*
 * Sends one VIN lookup and reports its outcome to an IGetVehicleNumberCallback. getVehicleNumber
 * passes the VIN to VinUtils, with this object as the response handler. Each overridden handler
 * calls its super method first and then reports. A transport failure, error code, token error,
 * null body or unsuccessful body all end in the same fixed failure message.
 */
package com.jallalor.mds.sdk.presenter;

import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.vin.VinUtils;
import com.jallalor.mds.sdk.vin.bean.vtool.RspGetVehicleNumber;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public class GetVehicleNumberPresenter extends SimpleOkHttpCallback<RspGetVehicleNumber> {

    private final IGetVehicleNumberCallback mCallback;

    public GetVehicleNumberPresenter(IGetVehicleNumberCallback callback){
        mCallback = callback;
    }

    public void getVehicleNumber(String vin){
        VinUtils.getVehicleNumber(vin, this);
    }

    @Override
    public void onSuccess(Response response, RspGetVehicleNumber rspGetVehicleNumber) {
        super.onSuccess(response, rspGetVehicleNumber);
        // Only a non-null body whose isSuccess is true hands getData on as the result; every other
        // body goes to callbackError.
        if (rspGetVehicleNumber != null && rspGetVehicleNumber.isSuccess()){
            mCallback.getVehicleNumberResult(rspGetVehicleNumber.getData());
        }else {
            callbackError();
        }
    }

    @Override
    public void onRequestFailure(Request request, IOException e) {
        super.onRequestFailure(request, e);
        callbackError();
    }

    @Override
    public void onError(Response response, int code, Exception e) {
        super.onError(response, code, e);
        callbackError();
    }

    @Override
    public void onTokenError(Response response, int code) {
        super.onTokenError(response, code);
        callbackError();
    }

    private void callbackError(){
        if (mCallback != null){
            mCallback.getVehicleNumberError("获取失败");
        }
    }
}
