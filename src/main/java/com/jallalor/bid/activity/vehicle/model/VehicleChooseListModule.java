/*
 * Model layer that issues the vehicle brand, series, model and add-vehicle requests and hands each
 * result to a ModelCallBack. Each method passes its parameter map to the matching API_STORE call
 * and subscribes through BaseModel's toSubscribe. Transport errors go straight to onErrors. For
 * the brand, series and model calls, a response that is not isOk is also turned into onErrors
 * using its result and message, so onSuccess receives only data that reports isOk.
 */
package com.jallalor.bid.activity.vehicle.model;

import com.jallalor.cly.sdk.bean.carinfo.AddVehicleInfoResponse;
import com.jallalor.cly.sdk.bean.vehicle.BrandParentResponse;
import com.jallalor.cly.sdk.bean.vehicle.ModelParentResponse;
import com.jallalor.cly.sdk.bean.vehicle.SeriesParentResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class VehicleChooseListModule extends BaseModel {
    public VehicleChooseListModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    public void getBrandResponse(WeakHashMap<String, Object> weakHashMap, ModelCallBack<BrandParentResponse> modelCallBack) {
        // Failures reported by the HTTP layer are passed to the callback unchanged.
        toSubscribe(API_STORE.getBrandResponse(weakHashMap), new HttpCallBack<BrandParentResponse>() {
            @Override
            public void onErrors(String code, String errmessage) {
                modelCallBack.onErrors(code, errmessage);
            }

            @Override
            public void onResponse(BrandParentResponse data) {
                if (data.isOk()) {
                    modelCallBack.onSuccess(data);
                } else {
                    // The server answered but not with isOk, so its result code and message become
                    // the error code and text.
                    modelCallBack.onErrors(data.getResult(), data.getMessage());
                }
            }
        });
    }

    public void getSeriesResponse(WeakHashMap<String, Object> weakHashMap, ModelCallBack<SeriesParentResponse> modelCallBack) {
        toSubscribe(API_STORE.getSeriesResponse(weakHashMap), new HttpCallBack<SeriesParentResponse>() {
            @Override
            public void onErrors(String code, String errmessage) {
                modelCallBack.onErrors(code, errmessage);
            }

            @Override
            public void onResponse(SeriesParentResponse data) {
                if (data.isOk()) {
                    modelCallBack.onSuccess(data);
                } else {
                    modelCallBack.onErrors(data.getResult(), data.getMessage());
                }
            }
        });
    }

    public void getModelResponse(WeakHashMap<String, Object> weakHashMap, ModelCallBack<ModelParentResponse> modelCallBack) {
        toSubscribe(API_STORE.getModelResponse(weakHashMap), new HttpCallBack<ModelParentResponse>() {
            @Override
            public void onErrors(String code, String errmessage) {
                modelCallBack.onErrors(code, errmessage);
            }

            @Override
            public void onResponse(ModelParentResponse data) {
                if (data.isOk()) {
                    modelCallBack.onSuccess(data);
                } else {
                    modelCallBack.onErrors(data.getResult(), data.getMessage());
                }
            }
        });
    }

    public void addVehicleInfo(WeakHashMap<String, Object> map, ModelCallBack<AddVehicleInfoResponse> modelCallBack) {
        toSubscribe(API_STORE.addVehicleInfo(map), new HttpCallBack<AddVehicleInfoResponse>() {
            @Override
            public void onErrors(String code, String errmessage) {
                modelCallBack.onErrors(code, errmessage);
            }

            @Override
            public void onResponse(AddVehicleInfoResponse data) {
                // Unlike the three lookups, no isOk check is made here. Any non-null body goes to
                // onSuccess whatever its status, leaving the presenter to judge success. A null
                // body triggers neither callback.
                if (data != null) {
                    modelCallBack.onSuccess(data);
                }
            }
        });
    }

}
