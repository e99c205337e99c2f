/*
 * Read-only serializable point with latitude and longitude as doubles and speed and collectTime as
 * strings. Unset coordinates read as 0.0.
 */
package com.jallalor.cly.sdk.bean.cly;

import java.io.Serializable;

public class TravelDataTrackBean implements Serializable {
    private double latitude;
    private double longitude;
    private String speed;
    private String collectTime;
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public String getSpeed() { return speed; }
    public String getCollectTime() { return collectTime; }
}
