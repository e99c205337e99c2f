/*
 * Bean for a scan result: vin, country, brand and gps strings, two long times (duration and
 * startTime), a boxed Long vehicleNumber, and a list of ActiveSource. Each field has a plain
 * getter and setter, and nothing is checked.
 */
package com.jallalor.mds.sdk.scan.bean;

import java.util.List;

public class ExtendScanResult {
    private String vin;

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    private String country;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    private String brand;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    private long duration;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    private long startTime;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    private String gps;

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    /**
     * Boxed, unlike the two long fields, so it can be null; unboxing a null value into a long
     * throws NullPointerException.
     */
    private Long vehicleNumber;

    public Long getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(Long vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    /**
     * Stored by reference; starts null.
     */
    private List<ActiveSource> activeSources;

    public List<ActiveSource> getActiveSources() {
        return activeSources;
    }

    public void setActiveSources(List<ActiveSource> activeSources) {
        this.activeSources = activeSources;
    }
}
