package com.jallalor.mds.sdk.otguart;

/** Told when the OTG cable to the VCI is lost, and when that notice is closed. */
public interface IUsbEventListener {
    void showUsbDisconnectDialog();

    void closeUsbDisconnectDialog();
}
