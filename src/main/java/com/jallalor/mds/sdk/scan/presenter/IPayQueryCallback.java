package com.jallalor.mds.sdk.scan.presenter;

public interface IPayQueryCallback {
    void onPayQueryFailure(String arg0);

    void onPayQueryTimeOut();
}
