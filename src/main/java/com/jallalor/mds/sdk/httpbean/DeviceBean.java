/*
 * Holds one device entry: Bluetooth address, auto and default settings, pairing password, a list
 * of power strings and the VCI serial.
 */
package com.jallalor.mds.sdk.httpbean;

import java.util.List;


public class DeviceBean {
    private String bluetoothAdd;
    /**
     * isAuto is text while isDefault is an int, so the two are tested in different ways.
     */
    private String isAuto;
    private int isDefault;
    private String pairingPwd;
    /**
     * powers is null until set, and setPowers keeps the caller's list itself, so later changes to
     * that list show up here.
     */
    private List<String> powers;
    private String vcisn;

    public String getBluetoothAdd() {
        return bluetoothAdd;
    }

    public String getIsAuto() {
        return isAuto;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public String getPairingPwd() {
        return pairingPwd;
    }

    public List<String> getPowers() {
        return powers;
    }

    public String getVcisn() {
        return vcisn;
    }

    public void setBluetoothAdd(String bluetoothAdd) {
        this.bluetoothAdd = bluetoothAdd;
    }

    public void setIsAuto(String isAuto) {
        this.isAuto = isAuto;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setPairingPwd(String pairingPwd) {
        this.pairingPwd = pairingPwd;
    }

    public void setPowers(List<String> powers) {
        this.powers = powers;
    }

    public void setVcisn(String vcisn) {
        this.vcisn = vcisn;
    }
}
