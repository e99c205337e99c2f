package com.jallalor.mds.sdk.user.presenter;

public interface IGetUserInfo {
    void getUserInfo(String url, String customerNo, int serviceNo, String guid);
}
