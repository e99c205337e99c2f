/*
 * Checks the password form locally before any request: an empty new password, or a confirmation
 * that differs, shows a toast and stops there. Only a valid form calls the model, and the page is
 * told to finish only when the server result reports ok.
 */
package com.jallalor.cly.module.main.setting.securitycenter;

import android.text.TextUtils;

import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.ChangePwd;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

/**
 * Changes the password once the new one is given and typed the same twice; the page closes after
 * the server accepted it.
 */
public class SecurityCenterPresenter extends AbsPresenter<ISecurityCenterContract.IView, IModel> implements ISecurityCenterContract.IPresenter {
    public SecurityCenterPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void changePwd(String oldPwd, String newPwd, String confirmPwd) {
        // Emptiness is checked first, so an empty pair is reported as a missing password rather
        // than passing the equality test; oldPwd is not checked here and goes to the server as
        // given.
        if (TextUtils.isEmpty(newPwd)) {
            getIView().showToast("请输入新密码");
        } else if (!newPwd.equals(confirmPwd)) {
            getIView().showToast("两次输入的密码不一致");
        } else {
            getIModel().changePwd(oldPwd, newPwd)
                    .compose(this.<ChangePwd>bindToLifecycle())
                    .compose(RxUtils.<ChangePwd>transformer1())
                    .subscribe(new HttpSubscriber<ChangePwd>(getIView(), "正在修改...") {
                        @Override
                        public void onNext(ChangePwd result) {
                            super.onNext(result);
                            if (result.isOk()) {
                                getIView().showToast("修改成功");
                                getIView().finish();
                            }
                        }
                    });
        }
    }
}
