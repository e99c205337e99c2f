package com.jallalor.mds.sdk.httpbean;


public class VciDevice {
    private String bluetoothadd;
    private int isdefault;
    private String pairingpwd;
    private String vcisn;

    public String getBluetoothadd() {
        return bluetoothadd;
    }

    public int getIsdefault() {
        return isdefault;
    }

    public String getPairingpwd() {
        return pairingpwd;
    }

    public String getVcisn() {
        return vcisn;
    }

    public void setIsdefault(int isdefault) {
        this.isdefault = isdefault;
    }
}
