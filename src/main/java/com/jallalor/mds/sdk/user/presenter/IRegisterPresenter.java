package com.jallalor.mds.sdk.user.presenter;

public interface IRegisterPresenter {
    void register(String url, String customerNum, int serviceNum, String hardwareCode);
}
