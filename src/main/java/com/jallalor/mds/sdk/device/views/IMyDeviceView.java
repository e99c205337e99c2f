package com.jallalor.mds.sdk.device.views;

import com.jallalor.mds.sdk.httpbean.VciDevice;

public interface IMyDeviceView {
    String getActivity();

    void loginAgain();
    void delectSuccess(VciDevice arg0);

    void setDefaultSuccess(VciDevice arg0);
}
