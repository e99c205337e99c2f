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
}
