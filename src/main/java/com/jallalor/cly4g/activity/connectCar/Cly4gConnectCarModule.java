/*
 * Requests vehicle information with a form POST through RxHttp and returns the raw response body
 * as a string, leaving parsing to the caller. Results arrive on the main thread, and RxLife stops
 * the request with the lifecycle owner.
 */
package com.jallalor.cly4g.activity.connectCar;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;
import com.rxjava.rxlife.RxLife;

import io.reactivex.subjects.PublishSubject;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

public class Cly4gConnectCarModule extends BaseModel {
    public Cly4gConnectCarModule(final PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    public void getVehicleInfo(Map<String, Object> params, LifecycleOwner lifecycleOwner, final ModelCallBack<String> callBack) {
        RxHttp.postForm("https://api.vehicle-service.example/v1")
                .add(params)
                .asString()
                .as(RxLife.asOnMain(lifecycleOwner))
                .subscribe(vehicleInfo -> {
                    if (callBack != null) {
                        callBack.onSuccess(vehicleInfo);
                    }
                }, throwable -> {
                    if (callBack != null) {
                        // Every failure becomes code "-9999" with one request-failed message; the
                        // throwable itself is not passed on.
                        callBack.onErrors("-9999", "请求失败，请检查网络");
                    }
                });


    }

}
