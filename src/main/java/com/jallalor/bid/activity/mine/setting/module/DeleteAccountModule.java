/*
 * Makes the account deletion network calls. Each method gets an Observable from API_STORE for the
 * given params, subscribes to it through toSubscribe, and passes the outcome to the caller's
 * ModelCallBack. Errors are forwarded with their code and message unchanged. A successful response
 * body is passed on only if it is not null.
 */
package com.jallalor.bid.activity.mine.setting.module;

import com.jallalor.cly.sdk.bean.delete.SendCheckCodeResponse;
import com.jallalor.cly.sdk.bean.delete.UnsubscribeResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class DeleteAccountModule extends BaseModel {

    public DeleteAccountModule(PublishSubject<ActivityLifeCycleEvent> subject) {
        super(subject);
    }

    /**
     * 发送手机验证码
     */
    public void sendCheckPhoneCode(WeakHashMap<String, Object> params, ModelCallBack<SendCheckCodeResponse> modelCallBack) {
        Observable<SendCheckCodeResponse> observable = API_STORE.sendCheckPhoneCode(params);
        toSubscribe(observable, new HttpCallBack<SendCheckCodeResponse>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(SendCheckCodeResponse data) {
                // With a null body neither onSuccess nor onErrors fires, so the caller is never
                // told that the request finished.
                if (data != null) {
                    modelCallBack.onSuccess(data);
                }
            }
        });
    }

    /**
     * 注销账号
     */
    public void deleteAccount(WeakHashMap<String, Object> params, ModelCallBack<UnsubscribeResponse> modelCallBack) {
        Observable<UnsubscribeResponse> observable = API_STORE.deleteAccount(params);
        toSubscribe(observable, new HttpCallBack<UnsubscribeResponse>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(UnsubscribeResponse data) {
                // Same null rule as the code request: a null body ends the call with no callback
                // at all.
                if (data != null) {
                    modelCallBack.onSuccess(data);
                }
            }
        });
    }

}
