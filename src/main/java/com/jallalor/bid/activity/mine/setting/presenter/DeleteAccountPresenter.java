/*
 * Sits between the delete account screen and DeleteAccountModule. It builds that module as its
 * model, forwards the screen's params to it, and turns each answer into one call on the view with
 * a success flag, a message and the response. A false flag means the module reported an error, and
 * the response passed is null. Responses are read only for their status and message.
 */
package com.jallalor.bid.activity.mine.setting.presenter;

import com.jallalor.bid.activity.mine.setting.module.DeleteAccountModule;
import com.jallalor.bid.activity.mine.setting.view.DeleteAccountView;
import com.jallalor.cly.sdk.bean.delete.SendCheckCodeResponse;
import com.jallalor.cly.sdk.bean.delete.UnsubscribeResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class DeleteAccountPresenter extends BasePresenter<DeleteAccountView, DeleteAccountModule> {

    public DeleteAccountPresenter(DeleteAccountView view, PublishSubject<ActivityLifeCycleEvent> subject) {
        super(view, subject);
    }

    @Override
    public DeleteAccountModule createModel(PublishSubject<ActivityLifeCycleEvent> subject) {
        return new DeleteAccountModule(subject);
    }

    /**
     * 发送手机验证码
     */
    public void sendCheckPhoneCode(WeakHashMap<String, Object> params) {
        mModel.sendCheckPhoneCode(params, new ModelCallBack<SendCheckCodeResponse>() {
            @Override
            public void onSuccess(SendCheckCodeResponse data) {
                // The view may be gone by the time the response arrives; in that case the result
                // is dropped.
                if (mView != null) {
                    // A delivered response is reported with true. When isOk and isStatus are both
                    // set, the view gets a fixed "code sent" text; otherwise it gets the server's
                    // own message.
                    if (data.isOk() && data.isStatus()) {
                        mView.getSendPhoneResult(true, "验证码已发送", data);
                    } else {
                        mView.getSendPhoneResult(true, data.getMessage(), data);
                    }
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView != null) {
                    // A null response together with false tells the view that the request itself
                    // failed.
                    mView.getSendPhoneResult(false, msg, null);
                }
            }
        });
    }

    /**
     * 注销账号
     */
    public void deleteAccount(WeakHashMap<String, Object> params) {
        mModel.deleteAccount(params, new ModelCallBack<UnsubscribeResponse>() {
            @Override
            public void onSuccess(UnsubscribeResponse data) {
                if (mView != null) {
                    if (data.isOk()) {
                        mView.getDeleteAccountResult(true, data.getMessage(), data);
                    } else {
                        mView.getDeleteAccountResult(true, data.getMessage(), data);
                    }
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView != null) {
                    mView.getDeleteAccountResult(false, msg, null);
                }
            }
        });
    }
}
