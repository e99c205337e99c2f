package com.jallalor.mds.sdk.view;


public interface IGetNetDeviceDataView {
    void getActivity();

    void getHttpRequestProgress();

    void getNetDeviceDataResult(String p0, Object p1, Object p2);

    void loginAgain();
}
