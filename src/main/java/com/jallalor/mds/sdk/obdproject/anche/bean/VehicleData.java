/*
 * Holds eleven vehicle descriptors as strings, each null until set, with plain accessors and no
 * checks. Dates and counts such as madeDate and testTimes are text too, so readers parse them and
 * must handle failure.
 */
package com.jallalor.mds.sdk.obdproject.anche.bean;

public class VehicleData {
    private String plateNum;

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    /**
     * Field vIN is reached through getVIN and setVIN, so tools that map fields by name see vIN,
     * while accessor-based tools see VIN.
     */
    private String vIN;

    public String getVIN() {
        return vIN;
    }

    public void setVIN(String vIN) {
        this.vIN = vIN;
    }

    private String carType;

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    private String cylsh;

    public String getCylsh() {
        return cylsh;
    }

    public void setCylsh(String cylsh) {
        this.cylsh = cylsh;
    }

    private String engType;

    public String getEngType() {
        return engType;
    }

    public void setEngType(String engType) {
        this.engType = engType;
    }

    /**
     * fuelType is a free string, so comparisons against fuel labels depend on the caller's exact
     * spelling.
     */
    private String fuelType;

    public String getFuelType() {
        return fuelType;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    private String made;

    public String getMade() {
        return made;
    }

    public void setMade(String made) {
        this.made = made;
    }

    private String madeDate;

    public String getMadeDate() {
        return madeDate;
    }

    public void setMadeDate(String madeDate) {
        this.madeDate = madeDate;
    }

    private String testTimes;

    public String getTestTimes() {
        return testTimes;
    }

    public void setTestTimes(String testTimes) {
        this.testTimes = testTimes;
    }

    /**
     * protocolType and vehicleType are separate from engType and carType; none is derived from
     * another here.
     */
    private String protocolType;

    public String getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(String protocolType) {
        this.protocolType = protocolType;
    }

    private String vehicleType;

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }
}
