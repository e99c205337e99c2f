/*
 * Plain bean that groups the country, brand, vehicleNumber and systemCode strings with an int
 * scanType and a list of TestableSystem entries. The list is stored by reference, so a caller that
 * edits the list it passed in or got back also changes this object. Unset fields stay null or
 * zero.
 */
package com.jallalor.mds.sdk.scan.bean;

import java.util.List;

public class TestableSysInfo {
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

    private String vehicleNumber;

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    private List<TestableSystem> systems;

    public List<TestableSystem> getSystems() {
        return systems;
    }

    public void setSystems(List<TestableSystem> systems) {
        this.systems = systems;
    }

    private int scanType;

    public int getScanType() {
        return scanType;
    }

    public void setScanType(int scanType) {
        this.scanType = scanType;
    }

    private String systemCode;

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }
}
