/*
 * Requests a car's location through API_STORE, subscribing with toSubscribe under the lifecycle
 * subject handed to BaseModel, and relays the outcome to a ModelCallBack. Errors pass through to
 * onErrors unchanged.
 */
package com.jallalor.bid.activity.mine.home.module;

import com.jallalor.cly.sdk.bean.CarLocation;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class CarMessageModule extends BaseModel {

    public CarMessageModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    public void getCarLocation(WeakHashMap<String, Object> params, final ModelCallBack<CarLocation> modelCallBack) {
        Observable<CarLocation> observable = API_STORE.getCarLocation(params);
        toSubscribe(observable, new HttpCallBack<CarLocation>() {
            @Override
            public void onErrors(String e, String msg) {
                modelCallBack.onErrors(e, msg);
            }

            @Override
            public void onResponse(CarLocation carLocation) {
                // A null location calls neither callback, so the caller gets no notification at
                // all.
                if (carLocation != null) {
                    modelCallBack.onSuccess(carLocation);
                }
            }
        });
    }
}
