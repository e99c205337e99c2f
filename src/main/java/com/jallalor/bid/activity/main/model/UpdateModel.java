/*
 * Wraps two requests in the same pattern. Each method passes the caller's map to the matching
 * API_STORE call and subscribes with an HttpCallBack that forwards errors and responses untouched
 * to the caller's ModelCallBack. Neither method inspects the reply, so success here only means
 * that onResponse fired.
 */
package com.jallalor.bid.activity.main.model;

import com.jallalor.cly.sdk.bean.MainCareMiles;
import com.jallalor.cly.sdk.bean.main.CheckUpdateResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

/**
 * The app update check (ims.bid.client.checkUpdate) and the maintenance reminder
 * (ims.bid.clock.maintainClockInfo); the caller's map names the method.
 */
public class UpdateModel extends BaseModel {
    public UpdateModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * modelCallBack is final so the anonymous HttpCallBack can capture it. It must be non-null,
     * because both paths call it without a check.
     */
    public void checkUpdate(WeakHashMap<String, Object> map, final ModelCallBack<CheckUpdateResponse> modelCallBack) {
        toSubscribe(API_STORE.checkUpdate(map), new HttpCallBack<CheckUpdateResponse>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(CheckUpdateResponse response) {
                modelCallBack.onSuccess(response);
            }
        });
    }

    /**
     * Same relay as checkUpdate, typed to MainCareMiles. A reply with a failing result code still
     * arrives through onSuccess.
     */
    public void getMainTainCareInfo(WeakHashMap<String, Object> map, final ModelCallBack<MainCareMiles> modelCallBack) {
        toSubscribe(API_STORE.getMainTainCareInfo(map), new HttpCallBack<MainCareMiles>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(MainCareMiles response) {
                modelCallBack.onSuccess(response);
            }
        });
    }
}
