/*
 * Fetches one of four vehicle unit lists (brand, series, engine or capacity) through VinUtils,
 * with this object as the response handler. It hands the data to an IGetVehicleUnitInfoCallback
 * together with a code telling which list was asked for. That code lives in the single field
 * mRequestMethod, which each request method sets, so every reply is tagged with the request issued
 * last. Failures of every kind become one fixed error message.
 */
package com.jallalor.mds.sdk.presenter;

import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.vin.VinUtils;
import com.jallalor.mds.sdk.vin.bean.vtool.RspVehicleUnitInfo;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import okhttp3.Request;
import okhttp3.Response;

public class GetVehicleUnitInfoPresenter extends SimpleOkHttpCallback<RspVehicleUnitInfo> {

    private final IGetVehicleUnitInfoCallback mCallback;
    /**
     * Holds the code of the latest request. Only one request should be outstanding at a time, or
     * an earlier reply would be reported under the later code.
     */
    private int mRequestMethod;

    /**
     * 请求封装参数
     */
    public static final int GET_VEHICLE_BRAND_LIST = 100;
    public static final int GET_VEHICLE_SERIES_LIST = 200;
    public static final int GET_VEHICLE_ENGINE_LIST = 300;
    public static final int GET_VEHICLE_CAPACITY_LIST = 400;

    /**
     * Source-retention marker for int parameters meant to carry one of the four constants above;
     * it is dropped at compile time and checks nothing itself.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MethodCode {}

    public GetVehicleUnitInfoPresenter(IGetVehicleUnitInfoCallback callback){
        mCallback = callback;
    }

    public void getBrandList(){
        VinUtils.getVehicleBrandList(this);
        mRequestMethod = GET_VEHICLE_BRAND_LIST;
    }

    public void getSeriesList(int brand){
        VinUtils.getVehicleSeriesList(brand, this);
        mRequestMethod = GET_VEHICLE_SERIES_LIST;
    }

    public void getEngineList(int series){
        VinUtils.getVehicleEngineList(series, this);
        mRequestMethod = GET_VEHICLE_ENGINE_LIST;
    }

    public void getCapacityList(int series){
        VinUtils.getVehicleCapacityList(series, this);
        mRequestMethod = GET_VEHICLE_CAPACITY_LIST;
    }

    /**
     * code is passed on as the brand or series argument and is ignored for the brand list. A
     * methodCode matching none of the constants is stored but sends no request. Example: (7,
     * GET_VEHICLE_SERIES_LIST) calls getSeriesList(7).
     */
    public void getUnitInfoList(int code, @MethodCode int methodCode){
        mRequestMethod = methodCode;
        switch (methodCode){
            case GET_VEHICLE_BRAND_LIST:
                getBrandList();
                break;
            case GET_VEHICLE_SERIES_LIST:
                getSeriesList(code);
                break;
            case GET_VEHICLE_ENGINE_LIST:
                getEngineList(code);
                break;
            case GET_VEHICLE_CAPACITY_LIST:
                getCapacityList(code);
                break;
        }
    }

    @Override
    public void onRequestFailure(Request request, IOException e) {
        super.onRequestFailure(request, e);
        callbackError();
    }

    @Override
    public void onSuccess(Response response, RspVehicleUnitInfo rspVehicleUnitInfo) {
        super.onSuccess(response, rspVehicleUnitInfo);
        // A null data list also counts as a failure, so the callback never receives a null list
        // from this path.
        if (rspVehicleUnitInfo != null && rspVehicleUnitInfo.isSuccess() && rspVehicleUnitInfo.getData() != null){
            mCallback.getVehicleUnitInfoResult(rspVehicleUnitInfo.getData(), mRequestMethod);
        }else {
            callbackError();
        }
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
            mCallback.getVehicleUnitInfoError("获取失败");
        }
    }
}
