/*
 * Fetches the vehicle system list with a form POST through RxHttp and hands the parsed
 * RspCly4gCarSystemList to a ModelCallBack. RxLife.asOnMain delivers the result on the main thread
 * and ends the request with the given lifecycle owner. Any transport or parse failure becomes a
 * fixed code and a network message; the throwable itself is not passed on.
 */
package com.jallalor.cly4g.activity.common.module;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.cly4g.bean.RspCly4gCarSystemList;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;
import com.rxjava.rxlife.RxLife;

import io.reactivex.subjects.PublishSubject;

import java.util.Map;
import java.util.WeakHashMap;

import rxhttp.wrapper.param.RxHttp;

public class CheckBeforeModule extends BaseModel {

    public CheckBeforeModule(final PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    public void getCarSystemList(WeakHashMap<String, Object> params, LifecycleOwner lifecycleOwner, final ModelCallBack<RspCly4gCarSystemList> callBack) {
        RxHttp.postForm("https://api.vehicle-service.example/v1")
                .add(params)
                .asObject(RspCly4gCarSystemList.class)
                .as(RxLife.asOnMain(lifecycleOwner))
                .subscribe(rspCly4gCarSystemList -> {
                    // The callback may be null, and then the response is dropped silently.
                    if (callBack != null) {
                        callBack.onSuccess(rspCly4gCarSystemList);
                    }
                }, throwable -> {
                    if (callBack != null) {
                        callBack.onErrors("-9999", "无法连接服务器，请检查网络");
                    }
                });
    }

    public void bindDeviceSn(Map<String, Object> params, String vehicleSn, final ModelCallBack<String> callBack) {
    }
}
