package com.jallalor.mds.sdk.scan.presenter;

public interface IPayCreateCallback {
    void onPayCreateFailure(String arg0);
}
