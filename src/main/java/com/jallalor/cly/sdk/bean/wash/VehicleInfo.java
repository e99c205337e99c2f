/*
 * Vehicle summary shared by MetalOrderInfo and WashOrderBean: image, vehicle number, model number,
 * vehicle type and mileage, all strings. Every field can be set locally. modelNum is the one field
 * with a setter but no getter.
 */
package com.jallalor.cly.sdk.bean.wash;

import java.io.Serializable;

public class VehicleInfo implements Serializable {
    private String image;
    private String vehicleNum;
    private String modelNum;
    private String vehicleType;
    private String mileage;
    public String getImage() { return image; }
    public String getVehicleNum() { return vehicleNum; }
    public String getVehicleType() { return vehicleType; }
    public String getMileage() { return mileage; }
    public void setImage(String image) { this.image = image; }
    public void setVehicleNum(String vehicleNum) { this.vehicleNum = vehicleNum; }
    public void setModelNum(String modelNum) { this.modelNum = modelNum; }
    public void setVehicleType(String vehicleType) { this.vehicleType = vehicleType; }
    public void setMileage(String mileage) { this.mileage = mileage; }
}
