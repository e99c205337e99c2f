/*
 * Sends the given form fields as a POST to a remote endpoint and hands the raw string reply to a
 * ModelCallBack. RxLife ties the request to the LifecycleOwner and delivers the result on the main
 * thread. Every failure becomes code "-9999" with a fixed network message.
 */
package com.jallalor.cly4g.activity.bindCly4g;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;
import com.rxjava.rxlife.RxLife;

import io.reactivex.subjects.PublishSubject;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

/**
 * 描    述：绑定车里眼4g设备
 */
public class Cly4gBindDeviceModule extends BaseModel {
    public Cly4gBindDeviceModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    public void bindDeviceSn(Map<String, Object> map, LifecycleOwner owner, final ModelCallBack<String> modelCallBack){
        RxHttp.postForm("https://api.service.example/v1")
                .add(map)
                .asString()
                .as(RxLife.asOnMain(owner))
                .subscribe(r -> {
                    Log.e("TAG", " boundCly4G : " + r);
                    modelCallBack.onSuccess(r);

                }, t -> {
                    // The throwable itself only reaches the log, so callers cannot tell a timeout
                    // from a server error; both arrive as the same code and text.
                    Log.e("TAG", " boundCly4G : " + t);
                    modelCallBack.onErrors("-9999", "请求失败，请检查网络");
                });
    }
}
