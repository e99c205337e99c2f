package com.jallalor.mds.sdk.user.view;

import com.jallalor.mds.sdk.base.IBaseView;

import java.util.List;

public interface IChangePasswordView extends IBaseView {

    String getConfirmPassword();

    String getNewPassword();

    String getOldPassword();

    String getUserGuid();


    void changePasswordResult(String arg0);
}
