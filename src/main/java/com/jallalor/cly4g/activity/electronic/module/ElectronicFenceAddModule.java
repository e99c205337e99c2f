/*
 * Sends the form fields for adding or updating a fence with RxHttp and parses the reply as a
 * BaseBean. Each result is delivered on the main thread and tied to the given LifecycleOwner. Both
 * methods post to the same URL in the same way, so the only difference between them is what the
 * caller puts in table.
 */
package com.jallalor.cly4g.activity.electronic.module;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;
import com.rxjava.rxlife.RxLife;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

import rxhttp.wrapper.param.RxHttp;

public class ElectronicFenceAddModule extends BaseModel {
    public ElectronicFenceAddModule(PublishSubject<ActivityLifeCycleEvent> lifeCycleSubject) {
        super(lifeCycleSubject);
    }

    /**
     * RxLife.asOnMain delivers on the main thread and disposes the request when the owner is
     * destroyed, so callBack may never fire. Every failure becomes code "-9999" with a fixed
     * network message, and the throwable is dropped; a null callBack is allowed.
     */
    public void getAddFence4G(WeakHashMap<String, Object> table, LifecycleOwner mOwner, ModelCallBack<BaseBean> callBack) {
        RxHttp.postForm("https://api.fence.example/v1").add(table).asObject(BaseBean.class)
                .as(RxLife.asOnMain(mOwner)).subscribe(data -> {
            if (callBack != null) {
                callBack.onSuccess(data);
            }
        }, throwable -> {
            if (callBack != null) {
                callBack.onErrors("-9999", "请求失败，请检查网络");
            }
        });
    }

    /**
     * Builds exactly the same request as getAddFence4G; any update-specific fields must come in
     * table.
     */
    public void getUpdateFence4G(WeakHashMap<String, Object> table, LifecycleOwner mOwner, ModelCallBack<BaseBean> callBack) {
        RxHttp.postForm("https://api.fence.example/v1").add(table).asObject(BaseBean.class)
                .as(RxLife.asOnMain(mOwner)).subscribe(data -> {
            if (callBack != null) {
                callBack.onSuccess(data);
            }
        }, throwable -> {
            if (callBack != null) {
                callBack.onErrors("-9999", "请求失败，请检查网络");
            }
        });
    }

}
