/*
 * Stores latitude and longitude as strings, with getters that parse them to double.
 */
package com.jallalor.cly.sdk.bean;

public class CarLocation extends BaseBean {
    private String LATITUDE;
    private String LONGITUDE;
    public String getLATITUDE() { return LATITUDE; }
    public String getLONGITUDE() { return LONGITUDE; }
    /**
     * Parses on each call; a null field throws NullPointerException, and non-numeric text throws
     * NumberFormatException.
     */
    public double getLatDouble() { return Double.parseDouble(LATITUDE); }
    public double getLngDouble() { return Double.parseDouble(LONGITUDE); }
}
