package com.jallalor.mds.sdk.presenter;

/** Fetches the VCI firmware list of a customer from the server. */
public interface IGetNetDeviceDataPresenter {
    void getNetDeviceData(String url, String customno);
}
