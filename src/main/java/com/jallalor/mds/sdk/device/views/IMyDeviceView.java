package com.jallalor.mds.sdk.device.views;

public interface IMyDeviceView {
    String getActivity();

    void loginAgain();
}
