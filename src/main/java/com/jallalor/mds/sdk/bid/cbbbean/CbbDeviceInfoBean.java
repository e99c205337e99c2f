/*
 * Holds a device SN and a carSeq string. As a Serializable it can be put into an Intent or Bundle
 * as an extra.
 */
package com.jallalor.mds.sdk.bid.cbbbean;

public class CbbDeviceInfoBean implements java.io.Serializable {
    private String deviceSn;

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    private String carSeq;

    public String getCarSeq() {
        return carSeq;
    }

    public void setCarSeq(String carSeq) {
        this.carSeq = carSeq;
    }
}
