/*
 * Row of the extend_schema table linking a VDS string to a brand, country, hash key, vehicle name
 * and vehicle number. No column is marked as the id, so nothing in this class makes rows unique.
 * vehicleNum is kept as text, so leading zeros and non-digit characters survive.
 */
package com.jallalor.mds.sdk.vin.bean;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;


@Table(name = "extend_schema")
public class ExtendSchema {
    /**
     * vds is stored as given; unlike RouteRow.setVdsFromVin, no cut to 8 characters happens here.
     */
    @Column(name = "vds")
    private String vds;
    @Column(name = "brand")
    private String brand;
    @Column(name = "country")
    private String country;
    @Column(name = "hashKey")
    private String hashKey;
    @Column(name = "vehicleName")
    private String vehicleName;
    @Column(name = "vehicleNum")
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

    public String getVds() {
        return vds;
    }

    public void setVds(String vds) {
        this.vds = vds;
    }
}
