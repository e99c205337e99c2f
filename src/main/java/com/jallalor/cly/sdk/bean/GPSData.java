package com.jallalor.cly.sdk.bean;

import java.io.Serializable;

public class GPSData implements Serializable {
    private String TIME;
    private double LATITUDE;
    private double LONGITUDE;
    private String SPEED;
    private String OILCONSUM;
    public String getTIME() { return TIME; }
    public double getLATITUDE() { return LATITUDE; }
    public double getLONGITUDE() { return LONGITUDE; }
    public String getSPEED() { return SPEED; }
    public String getOILCONSUM() { return OILCONSUM; }
}
