/*
 * Holds one point as TIME and OILCONSUM strings, double LATITUDE and LONGITUDE, an int SPEED and a
 * STATUS string. The numeric fields read 0 until set.
 */
package com.jallalor.cly.sdk.bean;

import java.io.Serializable;

public class GPSData implements Serializable {
    private String TIME;
    /**
     * Held as a double, unlike the string coordinates in CarLocation, so no parsing is needed.
     */
    private double LATITUDE;
    private double LONGITUDE;
    private int SPEED;
    private String OILCONSUM;
    private String STATUS;
    public String getTIME() { return TIME; }
    public double getLATITUDE() { return LATITUDE; }
    public double getLONGITUDE() { return LONGITUDE; }
    public int getSPEED() { return SPEED; }
    public String getOILCONSUM() { return OILCONSUM; }
    public void setLATITUDE(double LATITUDE) { this.LATITUDE = LATITUDE; }
    public void setLONGITUDE(double LONGITUDE) { this.LONGITUDE = LONGITUDE; }
    public void setSPEED(int SPEED) { this.SPEED = SPEED; }
    public void setSTATUS(String STATUS) { this.STATUS = STATUS; }
    public void setTIME(String TIME) { this.TIME = TIME; }
}
