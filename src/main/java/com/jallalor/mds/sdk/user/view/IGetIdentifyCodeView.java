/*
 * View contract for requesting an identify code. The view reports which kind of value its input
 * holds (phone number 0, user name 1, e-mail 2), receives the result or a timeout, and exposes the
 * request button.
 */
package com.jallalor.mds.sdk.user.view;

import android.widget.Button;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.httpbean.IdentifyCode;

public interface IGetIdentifyCodeView extends IBaseView
{
    public static final int PARAM_TYPE_PHONE_NUM = 0; // phone number
    public static final int PARAM_TYPE_USER_NAME = 1; // user name
    public static final int PARAM_TYPE_EMAIL = 2; // e-mail

    int getGetIdentifyCodeParamType(); // get current param type
    String getIdentifyCodeParam();
    void getIdentifyCodeResult(IdentifyCode result);
    void getIdentifyCodeTimeOut();
    Button getIdentifyCodeBtn();
}
