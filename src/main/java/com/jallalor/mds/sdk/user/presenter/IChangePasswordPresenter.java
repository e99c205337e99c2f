package com.jallalor.mds.sdk.user.presenter;

public interface IChangePasswordPresenter {
    void changePassword(String url,String customerNo, int service, String hardwareCode);
}
