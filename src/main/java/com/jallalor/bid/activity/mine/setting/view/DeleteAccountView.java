/*
 * Contract between the deletion screen and its presenter. Two request methods start sending the
 * SMS code and the account deletion. Two callbacks return a success flag, a message and the
 * response for each request.
 */
package com.jallalor.bid.activity.mine.setting.view;

import com.jallalor.cly.sdk.bean.delete.SendCheckCodeResponse;
import com.jallalor.cly.sdk.bean.delete.UnsubscribeResponse;
import com.jallalor.core.base.view.BaseView;

public interface DeleteAccountView extends BaseView {
    /**
     * 请求发送验证码
     */
    void requestSendPhoneCode();
    void getSendPhoneResult(boolean isSuccess, String msg, SendCheckCodeResponse sendCheckCodeResponse);
    /**
     * 请求注销帐户
     */
    void requestDeleteAccount();
    void getDeleteAccountResult(boolean isSuccess, String msg, UnsubscribeResponse unsubscribeResponse);
}
