package com.jallalor.mds.sdk.device.presenter;

/**
 * Contract for binding a VCI, by serial number, to a user account with its password through the
 * given URL.
 */
public interface IBindDevicePresenter {

    void bindDevice(String url, String vciSn, String userAccount, String password);
}
