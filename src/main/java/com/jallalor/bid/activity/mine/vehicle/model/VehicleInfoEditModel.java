/*
 * Adds a vehicle by subscribing API_STORE.addVehicleInfo with the caller's map and passing the
 * AddVehicleInfoResponse through as it arrives.
 */
package com.jallalor.bid.activity.mine.vehicle.model;

import com.jallalor.cly.sdk.bean.carinfo.AddVehicleInfoResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;
import io.reactivex.subjects.PublishSubject;
import java.util.WeakHashMap;

/**
 * Adding a vehicle (ims.bid.passport.vehicle.add). Every reply goes to onSuccess; the presenter checks isOk.
 */
public class VehicleInfoEditModel extends BaseModel {
    public VehicleInfoEditModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    public void addVehicleInfo(WeakHashMap<String, Object> map, final ModelCallBack<AddVehicleInfoResponse> modelCallBack) {
        toSubscribe(API_STORE.addVehicleInfo(map), new HttpCallBack<AddVehicleInfoResponse>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(AddVehicleInfoResponse response) {
                // No isOk check is made here, so a reply the server rejected still arrives at
                // onSuccess. Only a failure reported through HttpCallBack.onErrors reaches
                // onErrors. Callers must inspect the response before treating the vehicle as
                // added.
                modelCallBack.onSuccess(response);
            }
        });
    }
}
