/*
 * Fetches fence records and fence areas by posting form fields with RxHttp and parsing the replies
 * into ElectronicFenceRecords or ElectronicFenceAreas. Each reply is observed on the main thread
 * for as long as the given LifecycleOwner lives, and then passed to a ModelCallBack. The two
 * methods differ only in the type they parse, since both post to the same URL.
 */
package com.jallalor.cly4g.activity.electronic.module;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.cly4g.bean.electronic.ElectronicFenceAreas;
import com.jallalor.cly4g.bean.electronic.ElectronicFenceRecords;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;
import com.rxjava.rxlife.RxLife;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

import rxhttp.wrapper.param.RxHttp;

public class ElectronicFenceModule extends BaseModel {
    public ElectronicFenceModule(PublishSubject<ActivityLifeCycleEvent> lifeCycleSubject) {
        super(lifeCycleSubject);
    }

    /**
     * The parse target decides the callback type. Every error, network or parsing, is reported as
     * "-9999" with the same fixed text, and a null callBack is skipped.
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
     * Same request shape as getFenceRecord, but parsed into ElectronicFenceAreas; table must carry
     * whatever selects areas rather than records.
     */
    public void getFenceArea(WeakHashMap<String, Object> table, LifecycleOwner mOwner, ModelCallBack<ElectronicFenceAreas> callBack) {
        RxHttp.postForm("https://api.fence.example/v1").add(table).asObject(ElectronicFenceAreas.class)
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
