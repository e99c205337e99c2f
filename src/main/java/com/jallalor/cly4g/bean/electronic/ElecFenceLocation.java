package com.jallalor.cly4g.bean.electronic;

import java.io.Serializable;

/**
 * A point of a fence; the server keeps the coordinates as decimal text. Text that is missing or
 * not a number reads as 0.
 */
public class ElecFenceLocation implements Serializable {
    private String latitude;
    private String longitude;

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public double getLatDouble() {
        return toDouble(latitude);
    }

    public double getLngDouble() {
        return toDouble(longitude);
    }

    private static double toDouble(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }
}
