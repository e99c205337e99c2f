package com.jallalor.mds.sdk.otguart;

public class UsbDisconnectDialog {
}
