package com.jallalor.mds.sdk.bid.cbbbean;

/**
 * Box server answer with a String payload.
 */
public class CbbBindDeviceResult extends CbbBaseBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
