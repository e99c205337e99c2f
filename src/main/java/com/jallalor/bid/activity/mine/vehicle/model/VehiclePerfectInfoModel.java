/*
 * Supplies the vehicle detail form with three calls. Adding a vehicle and listing vehicles go
 * through API_STORE and toSubscribe; binding a 4G device posts the map as form fields with RxHttp.
 * The API_STORE calls forward errors unchanged and pass only non-null bodies to onSuccess, while
 * the RxHttp call reports any failure as code "-9999". Each method matches the same-named method
 * of VehicleHomeListModel, and none keeps state.
 */
package com.jallalor.bid.activity.mine.vehicle.model;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.cly.sdk.bean.carinfo.AddVehicleInfoResponse;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;
import com.rxjava.rxlife.RxLife;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

import rxhttp.wrapper.param.RxHttp;

public class VehiclePerfectInfoModel extends BaseModel {
    public VehiclePerfectInfoModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    public void addVehicleInfo( WeakHashMap<String ,Object> map, final  ModelCallBack<AddVehicleInfoResponse> modelCallBack) {
        toSubscribe(API_STORE.addVehicleInfo(map), new HttpCallBack<AddVehicleInfoResponse>() {
            @Override
            public void onErrors(String errorCode, String message) {
                modelCallBack.onErrors(errorCode,message);
            }

            @Override
            public void onResponse(AddVehicleInfoResponse data) {
                // With a null body, neither callback runs.
                if (data!=null){
                    modelCallBack.onSuccess(data);
                }
            }
        });
    }


    public void BindCly4GDeviceSn(WeakHashMap<String ,Object> map,
                                  LifecycleOwner lifecycleOwner,
                                  ModelCallBack<String> back
    ) {
        // asOnMain disposes the request when lifecycleOwner is destroyed, so back may never be
        // called if the owner ends first. Callbacks run on the main thread, and back must be
        // non-null.
        RxHttp.postForm("http://api.vehicle-service.example/v1").add(map).asString()
                .as(RxLife.asOnMain(lifecycleOwner)).
               subscribe(s -> {
                    Log.e("TAG"," boundCly4G : "+s);
                    back.onSuccess(s);
                }, throwable -> {
                    Log.e("TAG"," boundCly4G : "+throwable);
                    back.onErrors("-9999","请求失败，请检查网络");
                });

    }

    public void getVehicleList(WeakHashMap<String, Object> map, final ModelCallBack<VehicleListResponse> modelCallBack) {
        toSubscribe(API_STORE.getVehicleList(map), new HttpCallBack<VehicleListResponse>() {
            @Override
            public void onErrors(String errorCode, String message) {
                modelCallBack.onErrors(errorCode,message);
            }

            @Override
            public void onResponse(VehicleListResponse data) {
                if (data!=null){
                    modelCallBack.onSuccess(data);
                }
            }
        });
    }
}
