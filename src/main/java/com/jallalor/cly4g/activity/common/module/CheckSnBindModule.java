/*
 * Sends the serial-number occupancy check as a form POST through RxHttp and parses the body into
 * BaseBean. The result goes to the callback on the main thread, and RxLife ties the request to the
 * lifecycle owner.
 */
package com.jallalor.cly4g.activity.common.module;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;
import com.rxjava.rxlife.RxLife;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

import rxhttp.wrapper.param.RxHttp;

public class CheckSnBindModule extends BaseModel {

    public CheckSnBindModule(final PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    public void checkSnBind(WeakHashMap<String, Object> params, LifecycleOwner lifecycleOwner, final ModelCallBack<BaseBean> callBack) {
        RxHttp.postForm("https://api.vehicle-service.example/v1")
                .add(params)
                .asObject(BaseBean.class)
                .as(RxLife.asOnMain(lifecycleOwner))
                .subscribe(baseBean -> {
                    if (callBack != null) {
                        callBack.onSuccess(baseBean);
                    }
                }, throwable -> {
                    // Every failure becomes code "-9999" with one network message, whatever the
                    // throwable was, so callers cannot tell a timeout from a parse error.
                    if (callBack != null) {
                        callBack.onErrors("-9999", "无法连接服务器，请检查网络");
                    }
                });
    }


}
