/*
 * Sends the given form fields as a POST to a remote endpoint and hands the raw string reply to a
 * ModelCallBack. RxLife binds the request to the LifecycleOwner and delivers on the main thread.
 * Any failure becomes code "-9999" with a fixed network message.
 */
package com.jallalor.cly4g.activity.bindCly4g;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;
import com.rxjava.rxlife.RxLife;

import io.reactivex.subjects.PublishSubject;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

/**
 * 描    述：解绑车里眼4g
 */
public class Cly4gUnbindDeviceModule extends BaseModel {
    public Cly4gUnbindDeviceModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    public void unbindDeviceSn(Map<String, Object> map, LifecycleOwner owner, final ModelCallBack<String> modelCallBack){
        RxHttp.postForm("https://api.service.example/v1")
                .add(map)
                .asString()
                .as(RxLife.asOnMain(owner))
                .subscribe(r -> {
                    // A null callback is accepted: the request still runs and its result is
                    // dropped.
                    if (modelCallBack != null) {
                        modelCallBack.onSuccess(r);
                    }
                }, t -> {
                    if (modelCallBack != null) {
                        modelCallBack.onErrors("-9999", "请求失败，请检查网络");
                    }
                });
    }
}
