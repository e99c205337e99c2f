/*
 * Loads a page of fence records (ElectronicFenceRecords) and deletes records by posting form
 * fields with RxHttp. Results arrive on the main thread, tied to the given LifecycleOwner, and go
 * to a ModelCallBack. Both calls use the same URL, so the table contents alone tell the requests
 * apart.
 */
package com.jallalor.cly4g.activity.electronic.module;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.cly4g.bean.electronic.ElectronicFenceRecords;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;
import com.rxjava.rxlife.RxLife;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

import rxhttp.wrapper.param.RxHttp;

public class ElectronicFenceManagerModule extends BaseModel {
    public ElectronicFenceManagerModule(PublishSubject<ActivityLifeCycleEvent> lifeCycleSubject) {
        super(lifeCycleSubject);
    }

    /**
     * Any request or parse failure becomes onErrors("-9999", fixed message) and the throwable is
     * lost. Results are not delivered after the owner is destroyed, and a null callBack makes the
     * call fire-and-forget.
     */
    public void getFenceRecord(WeakHashMap<String, Object> table, LifecycleOwner mOwner, ModelCallBack<ElectronicFenceRecords> callBack) {
        RxHttp.postForm("https://api.fence.example/v1").add(table).asObject(ElectronicFenceRecords.class)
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
     * Same pattern as getFenceRecord, but the reply is read only as a BaseBean, so the caller
     * checks success from its fields.
     */
    public void deleteFenceRecord(WeakHashMap<String, Object> table, LifecycleOwner mOwner, ModelCallBack<BaseBean> callBack) {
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
