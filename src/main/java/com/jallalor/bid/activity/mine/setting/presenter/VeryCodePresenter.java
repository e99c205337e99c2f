/*
 * Sends and checks SMS verification codes for the password and phone-change flows through
 * UserModule. Each result goes to VeryCodeView as a success flag plus a message. An error message
 * that is blank is replaced by a text looked up from Config by the error code.
 */
package com.jallalor.bid.activity.mine.setting.presenter;

import android.text.TextUtils;

import com.jallalor.bid.activity.mine.setting.module.UserModule;
import com.jallalor.bid.activity.mine.setting.view.VeryCodeView;
import com.jallalor.bid.utils.Config;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class VeryCodePresenter extends BasePresenter<VeryCodeView, UserModule> {

    public VeryCodePresenter(VeryCodeView view, PublishSubject<ActivityLifeCycleEvent> subject) {
        super(view, subject);
    }

    @Override
    public UserModule createModel(PublishSubject<ActivityLifeCycleEvent> subject) {
        return new UserModule(subject);
    }

    /**
     * Requests a code through sendVeryCodeByUpdatePwd; on success the server's data is ignored and
     * a fixed "sent" text is shown.
     */
    public void sendVeryCode(WeakHashMap<String, Object> params) {
        mModel.sendVeryCodeByUpdatePwd(params, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                if (mView != null) {
                    mView.sendVeryCodeResult(true, "验证码已发送");
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView != null) {
                    if(TextUtils.isEmpty(msg)) {
                        msg = Config.setNetReturnToastDtc().get(code);
                    }
                    mView.sendVeryCodeResult(false, msg);
                }
            }
        });
    }

    /**
     * 修改密码--获取验证码
     */
    public void sendVeryCodeCLYByUpdatePwd(WeakHashMap<String, Object> params) {
        // Reports results the same way as sendVeryCode, but goes through a different module
        // endpoint.
        mModel.sendVeryCodeCLYByUpdatePwd(params, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                mView.sendVeryCodeResult(true, "验证码已发送");
            }

            @Override
            public void onErrors(String code, String msg) {
                if(TextUtils.isEmpty(msg)) {
                    msg = Config.setNetReturnToastDtc().get(code);
                }
                mView.sendVeryCodeResult(false, msg);
            }
        });
    }

    /**
     * 验证手机验证码(旧手机)
     */
    public void veryCodeCheck(WeakHashMap<String, Object> params) {
        mModel.veryCodeCheck(params, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                // Success carries an empty message, so the view has no text to show for a check
                // that passes.
                mView.veryCodeCheckResult(true, "");
            }

            @Override
            public void onErrors(String code, String msg) {
                if(TextUtils.isEmpty(msg)) {
                    msg = Config.setNetReturnToastDtc().get(code);
                }
                mView.veryCodeCheckResult(false, msg);
            }
        });
    }

    /**
     * 验证手机验证码(新手机)
     */
    public void veryNewCodeCheck(WeakHashMap<String, Object> params) {
        // Checks the code entered for the new phone number; success is reported with an empty
        // message.
        mModel.veryNewCodeCheck(params, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                mView.veryNewCodeCheckResult(true, "");
            }

            @Override
            public void onErrors(String code, String msg) {
                // Error code "5007" always shows the fixed invalid phone number text, even when
                // the server sent its own message. Other codes use the usual blank-message
                // fallback.
                if ("5007".equals(code)) {
                    mView.veryNewCodeCheckResult(false, "无效手机号");
                } else {
                    if(TextUtils.isEmpty(msg)) {
                        msg = Config.setNetReturnToastDtc().get(code);
                    }
                    mView.veryNewCodeCheckResult(false, msg);
                }
            }
        });
    }

}
