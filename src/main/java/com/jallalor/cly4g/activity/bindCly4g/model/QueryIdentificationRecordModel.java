/*
 * Posts form data with RxHttp and hands the raw response string to a ModelCallBack, leaving
 * parsing to the presenter. RxLife ties the subscription to the given LifecycleOwner and delivers
 * results on the main thread.
 */
package com.jallalor.cly4g.activity.bindCly4g.model;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;
import com.rxjava.rxlife.RxLife;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

import rxhttp.wrapper.param.RxHttp;

public class QueryIdentificationRecordModel extends BaseModel {
    public QueryIdentificationRecordModel(PublishSubject<ActivityLifeCycleEvent> subject) {
        super(subject);
    }

    public void queryIdentificationRecord(WeakHashMap<String, Object> bodyMap, LifecycleOwner lifecycleOwner,
                                          ModelCallBack<String> callback) {

        // Each entry of bodyMap becomes a form field. Any failure is reported with the fixed code
        // "-9999" and the throwable's message, which can be null.
        RxHttp.postForm("http://api.example/v1")
                .add(bodyMap)
                .asString()
                .as(RxLife.asOnMain(lifecycleOwner))
                .subscribe(
                        result -> callback.onSuccess(result),
                        throwable -> callback.onErrors("-9999", throwable.getMessage())
                );
    }
}
