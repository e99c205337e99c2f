package com.jallalor.cly.sdk.bean;

public class CarLocation extends BaseBean {
    private String LATITUDE;
    private String LONGITUDE;
    private double latDouble;
    private double lngDouble;
    public String getLATITUDE() { return LATITUDE; }
    public String getLONGITUDE() { return LONGITUDE; }
    public double getLatDouble() { return latDouble; }
    public double getLngDouble() { return lngDouble; }
}
