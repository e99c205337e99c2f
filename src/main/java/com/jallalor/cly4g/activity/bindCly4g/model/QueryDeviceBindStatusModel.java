/*
 * Requests a device's bind status through API_STORE and relays the result to a ModelCallBack, with
 * toSubscribe running the call against the subject given at construction.
 */
package com.jallalor.cly4g.activity.bindCly4g.model;

import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.cly4g.bean.DeviceBindStatusBean;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class QueryDeviceBindStatusModel extends BaseModel {
    public QueryDeviceBindStatusModel(PublishSubject<ActivityLifeCycleEvent> subject) {
        super(subject);
    }

    /**
     * params is passed unchanged as the request parameters, and failures forward code and message
     * as received. A null response reaches neither onSuccess nor onErrors, so the caller gets no
     * callback in that case.
     */
    public void queryDeviceBindStatus(WeakHashMap<String,Object> params, ModelCallBack<DeviceBindStatusBean> modelCallBack) {
        toSubscribe(API_STORE.queryDeviceBindStatus(params), new HttpCallBack<DeviceBindStatusBean>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(DeviceBindStatusBean response) {
                if (response != null) {
                    modelCallBack.onSuccess(response);
                }
            }
        });
    }
}
