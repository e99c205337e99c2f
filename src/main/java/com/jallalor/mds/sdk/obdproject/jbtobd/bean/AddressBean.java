/*
 * Holds latitude and longitude as strings, not numbers, so callers parse them; both are null until
 * set.
 */
package com.jallalor.mds.sdk.obdproject.jbtobd.bean;

public class AddressBean {
    private String latitude;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    private String longitude;

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
