/*
 * Handles two independent requests: getCode asks the model to send a code to the number, and
 * setPhone submits the number together with that code. A failed code request, whether the server
 * rejected it or it ended in an error, calls resetVerificationCodeView so the user can ask again.
 * A saved number sets RESULT_OK with no data and then finishes, which is what the previous page
 * receives.
 */
package com.jallalor.cly.module.main.setting.userinfo.phone;

import android.app.Activity;

import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.SetPhoneResult;
import com.jallalor.cly.sdk.bean.VerificationCode;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

/**
 * Sends a verification code to the new phone number and saves the number with that code; the page
 * then closes with RESULT_OK so the profile shows the new number.
 */
public class SetPhonePresenter extends AbsPresenter<ISetPhoneContract.IView, IModel> implements ISetPhoneContract.IPresenter {
    public SetPhonePresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void getCode(String phone) {
        getIModel().getVerificationCode(phone)
                .compose(this.<VerificationCode>bindToLifecycle())
                .compose(RxUtils.<VerificationCode>transformer1())
                .subscribe(new HttpSubscriber<VerificationCode>(getIView(), "正在获取验证码...") {
                    @Override
                    public void onNext(VerificationCode code) {
                        super.onNext(code);
                        // Only a rejected response resets the code view; on success nothing more
                        // is done here.
                        if (!code.isOk()) {
                            getIView().resetVerificationCodeView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An error also resets the code view, after super.onError has run, so the
                        // user is never left unable to request a new code.
                        getIView().resetVerificationCodeView();
                    }
                });
    }

    @Override
    public void setPhone(String phone, String code) {
        getIModel().setPhone(phone, code)
                .compose(this.<SetPhoneResult>bindToLifecycle())
                .compose(RxUtils.<SetPhoneResult>transformer1())
                .subscribe(new HttpSubscriber<SetPhoneResult>(getIView(), "正在保存...") {
                    @Override
                    public void onNext(SetPhoneResult result) {
                        super.onNext(result);
                        if (result.isOk()) {
                            // The result is set before finish so it goes back with the closing
                            // page; data is null, so the receiver learns only that the change
                            // succeeded.
                            getIView().setResult(Activity.RESULT_OK, null);
                            getIView().finish();
                        }
                    }
                });
    }
}
