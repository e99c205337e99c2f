/*
 * Records a device position with latitude and longitude kept as strings and the collection time as
 * a long; the two helper getters turn the strings into doubles for numeric use.
 */
package com.jallalor.cly4g.bean;

public class Cly4gCarLocation {

    private String devicedId;

    private String longitude;

    private String latitude;

    private long collectTime;

    public long getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(long collectTime) {
        this.collectTime = collectTime;
    }

    public String getDevicedId() {
        return devicedId;
    }

    public void setDevicedId(String devicedId) {
        this.devicedId = devicedId;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * Double.parseDouble throws NumberFormatException for non-numeric text and
     * NullPointerException when the field is null, so callers need to handle both.
     */
    public double getLatDouble() throws NumberFormatException{
        return Double.parseDouble(getLatitude());
    }

    public double getLngDouble()throws NumberFormatException {
        return Double.parseDouble(getLongitude());
    }
}
