/*
 * Contract between the sign-in presenter and its screens. Request methods such as getPhoneCode or
 * userNameBindPhone gather input and call the presenter. The matching Result methods receive a
 * success flag, error texts and, for logins, a LoginInfo.
 */
package com.jallalor.bid.activity.sign.view;

import android.content.Context;

import com.jallalor.cly.sdk.bean.LoginInfo;
import com.jallalor.cly.sdk.bean.sign.TokenUpdateResponse;
import com.jallalor.core.base.view.BaseView;

public interface SignInView extends BaseView {
    void reSignInByToken();

    void reSignInCheckResult(boolean result, String error_code, String error_no, TokenUpdateResponse tokenUpdateResponse);

    void getPhoneCode();

    void getPhoneCodeResult(boolean result, String error_code, String error_no);

    void signInByUserName();

    void signInResult(boolean result, String error_code, String error_no, LoginInfo tokenUpdateResponse);

    void vehicleList();

    void vehicleListResult();

    void phoneBindUserName(String phoneNumber, String authCode);

    void phoneBindUserNameResult(boolean result, String error_no, LoginInfo loginInfo);

    void userNameBindPhone(String uxt);

    void userNameBindPhoneResult(boolean result, String error_no, LoginInfo loginInfo);

    void getBoundUserResult(boolean result, String error_no, LoginInfo loginInfo);

    Context getContext();
}
