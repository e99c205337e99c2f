/*
 * Plain holder for a reported position: latitude and longitude kept as text plus a GPS validity
 * flag, each set and read through its own accessor.
 */
package com.jallalor.cly4g.bean;

/**
 * Last position the 4G device reported; the coordinates are decimal text.
 */
public class MonitorLocationInfo {
    private String latitude;
    private String longitude;
    /**
     * False until it is set; the class does not check it against the coordinates.
     */
    private boolean gpsVaild;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public boolean isGpsVaild() {
        return gpsVaild;
    }

    public void setGpsVaild(boolean gpsVaild) {
        this.gpsVaild = gpsVaild;
    }
}
