/*
 * Holds plateNum, fuelType, vehicleType, cylsh and vin as strings, each null until set. These
 * names match fields of VehicleData, but the two classes share nothing, so a value set on one is
 * not seen by the other. Here the field is vin, in lower case, where VehicleData has vIN.
 */
package com.jallalor.mds.sdk.obdproject.jbtobd.bean;

public class CarListBean {
    private String plateNum;

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    private String fuelType;

    public String getFuelType() {
        return fuelType;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    private String vehicleType;

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    private String cylsh;

    public String getCylsh() {
        return cylsh;
    }

    public void setCylsh(String cylsh) {
        this.cylsh = cylsh;
    }

    private String vin;

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
