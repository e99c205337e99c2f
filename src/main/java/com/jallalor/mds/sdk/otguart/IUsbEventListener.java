package com.jallalor.mds.sdk.otguart;

public interface IUsbEventListener {
    void receiveData(byte[] data, int len);
    void closeUsbDisconnectDialog();
    void showUsbDisconnectDialog();
}
