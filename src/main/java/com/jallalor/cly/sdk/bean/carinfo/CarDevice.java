/*
 * Serializable, read-only pair of an int deviceType code and an sn string for one device.
 */
package com.jallalor.cly.sdk.bean.carinfo;

import java.io.Serializable;

public class CarDevice implements Serializable {
    private int deviceType;
    private String sn;
    public int getDeviceType() { return deviceType; }
    public String getSn() { return sn; }
}
