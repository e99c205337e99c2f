/*
 * Deletes fence warning records and loads them as FenceWarnRecords by posting form fields with
 * RxHttp. Replies are observed on the main thread through RxLife for as long as the given
 * LifecycleOwner lives, then passed to a ModelCallBack. Both methods share one URL and one request
 * shape, so table decides which operation runs.
 */
package com.jallalor.cly4g.activity.electronic.module;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.cly4g.bean.electronic.FenceWarnRecords;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;
import com.rxjava.rxlife.RxLife;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

import rxhttp.wrapper.param.RxHttp;

public class ElectronicFenceRecordModule extends BaseModel {
    public ElectronicFenceRecordModule(PublishSubject<ActivityLifeCycleEvent> lifeCycleSubject) {
        super(lifeCycleSubject);
    }

    /**
     * The reply is only a BaseBean, so the caller judges success from its fields. Any throwable
     * becomes "-9999" with a fixed network message, and nothing is delivered after the owner is
     * destroyed.
     */
    public void getDeleteFenceRecord(WeakHashMap<String, Object> table, LifecycleOwner mOwner, ModelCallBack<BaseBean> callBack) {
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
     * Parsed into FenceWarnRecords rather than the ElectronicFenceRecords used by the other fence
     * modules. Error handling is the same: fixed code and text, throwable dropped, and a null
     * callBack is allowed.
     */
    public void getFenceRecord(WeakHashMap<String, Object> table, LifecycleOwner mOwner, ModelCallBack<FenceWarnRecords> callBack) {
        RxHttp.postForm("https://api.fence.example/v1").add(table).asObject(FenceWarnRecords.class)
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
