/*
 * Sends a remove-bind request through API_STORE and relays the BaseBean result to a ModelCallBack,
 * with toSubscribe running the call against the construction-time subject.
 */
package com.jallalor.cly4g.activity.bindCly4g.model;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class RemoveBindModel extends BaseModel {
    public RemoveBindModel(PublishSubject<ActivityLifeCycleEvent> subject) {
        super(subject);
    }

    /**
     * The error code and message pass through unchanged. A null response triggers neither callback
     * method, so the caller hears nothing.
     */
    public void removeBind(WeakHashMap<String, Object> params, ModelCallBack<BaseBean> modelCallBack) {
        toSubscribe(API_STORE.removeBind(params), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response != null) {
                    modelCallBack.onSuccess(response);
                }
            }
        });
    }
}
