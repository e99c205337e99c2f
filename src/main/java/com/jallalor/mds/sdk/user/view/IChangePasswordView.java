package com.jallalor.mds.sdk.user.view;

import java.util.List;

public interface IChangePasswordView {
    String getActivity();

    String getConfirmPassword();

    String getNewPassword();

    String getOldPassword();

    String getUserGuid();

    void loginAgain();

    List<Object> getSharedFileUtils();
}
