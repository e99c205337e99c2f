package com.jallalor.mds.sdk.user.view;

import com.jallalor.mds.sdk.base.IBaseView;

public interface IRegisterView extends IBaseView {

    String getUserName();

    String getPassword();

    String getPhoneNum();

    String getIdentifyCode();

    void registerResult(String resultCode, com.jallalor.mds.sdk.httpbean.LoginBean loginBean);

}
