package com.jallalor.mds.sdk.httpbean;

import java.util.List;


public class DeviceBean {
    private String bluetoothAdd;
    private String isAuto;
    private String isDefault;
    private String pairingPwd;
    private String powers;
    private String vcisn;

    public String getBluetoothAdd() {
        return bluetoothAdd;
    }

    public String getIsAuto() {
        return isAuto;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public String getPairingPwd() {
        return pairingPwd;
    }

    public String getPowers() {
        return powers;
    }

    public String getVcisn() {
        return vcisn;
    }
}
