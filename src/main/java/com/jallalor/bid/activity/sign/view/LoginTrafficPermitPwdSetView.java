/*
 * Contract for the password screen: it supplies the entered password and receives either success
 * or the failure message from LoginTrafficPermitPwdSetPresenter.
 */
package com.jallalor.bid.activity.sign.view;

import com.jallalor.core.base.view.BaseView;

/**
 * Callbacks of the screen.
 */
public interface LoginTrafficPermitPwdSetView extends BaseView {
    String getTrafficPermitPwd();
    void setTrafficPermitPwdFail(String mess);
    void setTrafficPermitPwdSuccess(boolean result);
}
