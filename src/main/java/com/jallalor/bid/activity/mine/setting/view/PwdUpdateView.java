/*
 * Callbacks a password update screen implements; pwdUpdateResult reports the outcome of a request
 * with a success flag and a message.
 */
package com.jallalor.bid.activity.mine.setting.view;

import com.jallalor.core.base.view.BaseView;

/**
 * Callbacks of the screen.
 */
public interface PwdUpdateView extends BaseView {
    void newPwdUpdate();
    void pwdUpdateByPhone();
    void pwdUpdateBySN();
    void pwdUpdateResult(boolean requestResult, String msg);
}
