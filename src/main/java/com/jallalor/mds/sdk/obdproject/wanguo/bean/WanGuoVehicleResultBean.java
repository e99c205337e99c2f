/*
 * Holds one vehicle's VIN, fuel type, plate number, plate type, serial number and protocol, all as
 * strings with no format checks. Three setters take lowercase parameters and assign the field
 * without this; this works only because Java names are case-sensitive.
 */
package com.jallalor.mds.sdk.obdproject.wanguo.bean;

public class WanGuoVehicleResultBean {

    private String VIN;
    private String FuelType;
    private String LicensePlateNumber;
    private String LicensePlateType;
    private String SerialNumber;
    private String Protocol;

    public String getLicensePlateNumber() {
        return LicensePlateNumber;
    }

    /**
     * The parameter differs from the field only in case, so LicensePlateNumber on the left is the
     * field.
     */
    public void setLicensePlateNumber(String licensePlateNumber) {
        LicensePlateNumber = licensePlateNumber;
    }

    public String getLicensePlateType() {
        return LicensePlateType;
    }

    public void setLicensePlateType(String licensePlateType) {
        LicensePlateType = licensePlateType;
    }

    public String getSerialNumber() {
        return SerialNumber;
    }

    public void setSerialNumber(String SerialNumber) {
        this.SerialNumber = SerialNumber;
    }

    public String getFuelType() {
        return FuelType;
    }

    public void setFuelType(String FuelType) {
        this.FuelType = FuelType;
    }

    public String getProtocol() {
        return Protocol;
    }

    /**
     * Renaming this parameter to Protocol would make the assignment set the parameter to itself
     * and leave the field unchanged.
     */
    public void setProtocol(String protocol) {
        Protocol = protocol;
    }

    public String getVIN() {
        return VIN;
    }

    public void setVIN(String VIN) {
        this.VIN = VIN;
    }
}
