/*
 * Sends the requests of the password screens. Each public method only picks an API_STORE call for
 * the caller's map and hands the resulting Observable to send. send subscribes it and reduces the
 * reply to a String. Callers therefore get the reply's message text on success rather than the
 * bean.
 */
package com.jallalor.bid.activity.mine.setting.module;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

/**
 * Account requests of the password screens: sending a code (SERVICE 96 / 70), checking a code (62 / 104) and
 * setting the password (98, 67, 64; the caller's map names the service). Success hands back the reply's
 * message; replies that are not ok end in onErrors.
 */
public class UserModule extends BaseModel {
    public UserModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    public void sendVeryCodeByUpdatePwd(WeakHashMap<String, Object> map, ModelCallBack<String> modelCallBack) {
        send(API_STORE.sendVeryCodeByUpdatePwd(map), modelCallBack);
    }

    public void sendVeryCodeCLYByUpdatePwd(WeakHashMap<String, Object> map, ModelCallBack<String> modelCallBack) {
        send(API_STORE.sendVeryCodeCLYByUpdatePwd(map), modelCallBack);
    }

    /**
     * veryCodeCheck and veryNewCodeCheck issue the same verifyCode request; only the map the
     * caller fills tells the two checks apart.
     */
    public void veryCodeCheck(WeakHashMap<String, Object> map, ModelCallBack<String> modelCallBack) {
        send(API_STORE.verifyCode(map), modelCallBack);
    }

    public void veryNewCodeCheck(WeakHashMap<String, Object> map, ModelCallBack<String> modelCallBack) {
        send(API_STORE.verifyCode(map), modelCallBack);
    }

    public void pwdUpdate(WeakHashMap<String, Object> map, ModelCallBack<String> modelCallBack) {
        send(API_STORE.pwdUpdate(map), modelCallBack);
    }

    public void pwdOldUpdate(WeakHashMap<String, Object> map, ModelCallBack<String> modelCallBack) {
        send(API_STORE.pwdOldUpdate(map), modelCallBack);
    }

    /**
     * Generic over any BaseBean reply, so one callback shape serves all six requests. The error
     * code prefers RESULT and falls back to result_code. For example, RESULT null with result_code
     * set gives onErrors(result_code, message), while a non-null RESULT is used even when
     * result_code is also set.
     */
    private <T extends BaseBean> void send(Observable<T> observable, final ModelCallBack<String> modelCallBack) {
        toSubscribe(observable, new HttpCallBack<T>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(T response) {
                if (response.isOk()) {
                    modelCallBack.onSuccess(response.getMessage());
                } else {
                    modelCallBack.onErrors(response.getRESULT() != null ? response.getRESULT() : response.getResult_code(), response.getMessage());
                }
            }
        });
    }
}
