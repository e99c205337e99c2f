package com.jallalor.mds.sdk.otguart;

public class UsbDevice {
    private boolean usbOpened;

    public boolean isUsbOpened() {
        return usbOpened;
    }

    public void setUsbOpened(boolean usbOpened) {
        this.usbOpened = usbOpened;
    }
}
