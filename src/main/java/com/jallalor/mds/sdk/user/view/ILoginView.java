/*
 * Login view contract: it supplies phone, user name, password, code and a check state, and
 * receives input errors, success with a token, a user list to choose from, or a failure code.
 */
package com.jallalor.mds.sdk.user.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.base.IHttpRequestProgress;
import com.jallalor.mds.sdk.httpbean.LoginBean;

public interface ILoginView extends IBaseView,IHttpRequestProgress
{
    String getTel();

    String getUserName();

    String getPassword();

    String getCode();

    boolean getCheckStatus();

    void loginInputError(int inputError);

    void loginSuccess(String token, LoginBean result);

    void showSelectUserList(LoginBean result);

    void loginFailure(String code);

}
