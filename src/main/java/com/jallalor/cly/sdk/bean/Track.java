/*
 * Wraps a read-only list of GPSData points; Tracks lists these.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class Track extends BaseBean {
    private List<GPSData> GPSDATA;
    public List<GPSData> getGPSDATA() { return GPSDATA; }
}
