/*
 * Read-only serializable snapshot of a vehicleName, vehicleNum, image and mileage, all kept as
 * strings. The class has no setters, so values arrive only through deserialization or reflection.
 */
package com.jallalor.cly.sdk.bean.carinfo;

import java.io.Serializable;

public class VehicleListBeanHistory implements Serializable {
    private String vehicleName;
    private String vehicleNum;
    private String image;
    private String mileage;
    public String getVehicleName() { return vehicleName; }
    public String getVehicleNum() { return vehicleNum; }
    public String getImage() { return image; }
    public String getMileage() { return mileage; }
}
