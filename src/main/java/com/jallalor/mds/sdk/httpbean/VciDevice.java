/*
 * Holds the pairing data of one device: bluetoothadd, pairingpwd and vcisn, plus the isdefault and
 * isauto flags.
 */
package com.jallalor.mds.sdk.httpbean;


public class VciDevice {
    private String bluetoothadd;
    /**
     * isdefault is an int while isauto is a String, so the two flags are set and tested in
     * different types. isdefault is 0 until it is set.
     */
    private int isdefault;
    private String pairingpwd;
    private String vcisn;
    private String isauto;

    public String getIsauto() {
        return isauto;
    }

    public void setIsauto(String isauto) {
        this.isauto = isauto;
    }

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

    public void setBluetoothadd(String bluetoothadd) {
        this.bluetoothadd = bluetoothadd;
    }

    public void setPairingpwd(String pairingpwd) {
        this.pairingpwd = pairingpwd;
    }

    public void setVcisn(String vcisn) {
        this.vcisn = vcisn;
    }
}
