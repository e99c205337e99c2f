package com.jallalor.mds.sdk.vin.bean;


public class ExtendSchema {
    private String brand;
    private String country;
    private String hashKey;
    private String vehicleName;
    private String vehicleNum;

    public String getBrand() {
        return brand;
    }

    public String getCountry() {
        return country;
    }

    public String getHashKey() {
        return hashKey;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public String getVehicleNum() {
        return vehicleNum;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setHashKey(String hashKey) {
        this.hashKey = hashKey;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public void setVehicleNum(String vehicleNum) {
        this.vehicleNum = vehicleNum;
    }
}
