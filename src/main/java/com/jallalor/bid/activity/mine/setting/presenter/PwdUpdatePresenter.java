/*
 * Handles password change requests for the settings screens through UserModule. Each outcome goes
 * to PwdUpdateView as a success flag and a message to show. Both methods share the same error
 * path: a blank server message is replaced by a text looked up from Config by the error code.
 */
package com.jallalor.bid.activity.mine.setting.presenter;

import android.text.TextUtils;

import com.jallalor.bid.activity.mine.setting.module.UserModule;
import com.jallalor.bid.activity.mine.setting.view.PwdUpdateView;
import com.jallalor.bid.utils.Config;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class PwdUpdatePresenter extends BasePresenter<PwdUpdateView, UserModule> {

    public PwdUpdatePresenter(PwdUpdateView view, PublishSubject<ActivityLifeCycleEvent> subject) {
        super(view, subject);
    }

    @Override
    public UserModule createModel(PublishSubject<ActivityLifeCycleEvent> subject) {
        return new UserModule(subject);
    }

    /**
     * On success the server's data is ignored, and the view shows a fixed success text.
     */
    public void pwdUpdate(WeakHashMap<String, Object> params) {
        mModel.pwdUpdate(params, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                if (mView != null) {
                    mView.pwdUpdateResult(true, "密码更新成功");
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView != null) {
                    // TextUtils.isEmpty treats null and "" alike, so either one triggers the
                    // lookup by code, and the result of that lookup is what the view shows.
                    if(TextUtils.isEmpty(msg)) {
                        msg = Config.setNetReturnToastDtc().get(code);
                    }
                    mView.pwdUpdateResult(false, msg);
                }
            }
        });
    }

    /**
     * Unlike pwdUpdate, the success text here is the string returned by the server.
     */
    public void pwdOldUpdate(WeakHashMap<String, Object> params) {
        mModel.pwdOldUpdate(params, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                if (mView != null) {
                    mView.pwdUpdateResult(true, data);
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView != null) {
                    if(TextUtils.isEmpty(msg)) {
                        msg = Config.setNetReturnToastDtc().get(code);
                    }
                    mView.pwdUpdateResult(false, msg);
                }
            }
        });
    }

}
