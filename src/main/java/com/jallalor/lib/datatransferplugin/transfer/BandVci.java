/*
 * Mutable holder with a getter and setter for each of four values: the vcisn string, an int
 * isdefault marker, a Bluetooth address and a pairing password; BluetoothConnect stores a list of
 * these through setBandDevices but reads none of their fields.
 */
package com.jallalor.lib.datatransferplugin.transfer;

public class BandVci {
    private String vcisn;
    private int isdefault;
    private String bluetoothadd;
    private String pairingpwd;

    public String getVcisn() {
        return vcisn;
    }

    public void setVcisn(String vcisn) {
        this.vcisn = vcisn;
    }

    public int getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(int isdefault) {
        this.isdefault = isdefault;
    }

    public String getBluetoothadd() {
        return bluetoothadd;
    }

    public void setBluetoothadd(String bluetoothadd) {
        this.bluetoothadd = bluetoothadd;
    }

    public String getPairingpwd() {
        return pairingpwd;
    }

    public void setPairingpwd(String pairingpwd) {
        this.pairingpwd = pairingpwd;
    }
}
