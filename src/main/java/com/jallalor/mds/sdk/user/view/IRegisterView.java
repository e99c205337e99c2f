package com.jallalor.mds.sdk.user.view;

public interface IRegisterView {
    String getActivity();

    String getUserName();

    String getPassword();

    String getPhoneNum();

    String getIdentifyCode();

    void loginAgain();
}
