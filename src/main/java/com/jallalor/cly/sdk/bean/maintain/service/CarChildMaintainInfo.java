/*
 * Holds one user vehicle record (id, owner name, model text and number, plate, mileage, buying
 * time) and derives display values from it. getBrand, getSeries and getModel split modelName on
 * "-" and take the first, second and third parts, returning "" when modelName is null or too
 * short. getModelIconUrl builds an image URL from the first three characters of modelNum, and
 * toVehicleInfo copies the fields into a VehicleInfo and returns GsonUtils.toJsonStr of it.
 */
package com.jallalor.cly.sdk.bean.maintain.service;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.wash.VehicleInfo;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;

import java.io.Serializable;

public class CarChildMaintainInfo extends BaseBean implements Serializable {

    /**
     * id : 20180036
     * modelName : 奥迪-A3-2014-1.6L-230-自动-两厢-4S店
     * mileage : 40000.0
     * buyingTime : 1
     */

    private String id;
    private String username;
    private String modelName;
    private String modelNum;
    private String vehicleNum;
    private String mileage;
    private String buyingTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelNum() {
        return modelNum;
    }

    public void setModelNum(String modelNum) {
        this.modelNum = modelNum;
    }

    public String getVehicleNum() {
        return vehicleNum;
    }

    public void setVehicleNum(String vehicleNum) {
        this.vehicleNum = vehicleNum;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getBuyingTime() {
        return buyingTime;
    }

    public void setBuyingTime(String buyingTime) {
        this.buyingTime = buyingTime;
    }

    public String getModelIconUrl() {
        // Guards substring(0,3): a null or shorter model number returns "" instead of throwing,
        // e.g. "AB" gives "" and "ABC123" appends "ABC".
        if(getModelNum()==null||getModelNum().length()<3){
            return "";
        }
        StringBuilder iconUrl = new StringBuilder("http://api.brandimages.example/v2/?method=ims.vehicle.brand.image.get&number=");
        iconUrl.append(getModelNum().substring(0,3));

        return iconUrl.toString();
    }


    /**
     * Returns a string, not a VehicleInfo; modelName goes into vehicleType, and id, username and
     * buyingTime are not carried over.
     */
    public String toVehicleInfo() {
        VehicleInfo vehicleInfo = new VehicleInfo();
        vehicleInfo.setImage(getModelIconUrl());
        vehicleInfo.setVehicleNum(getVehicleNum());
        vehicleInfo.setModelNum(getModelNum());
        vehicleInfo.setVehicleType(getModelName());
        vehicleInfo.setMileage(getMileage());
        return GsonUtils.toJsonStr(vehicleInfo);
    }

    /**
    * modelName 格式：大众帕萨特-2012-1.4T-200-自动-手动-两厢-N
    */
    public String getBrand() {
        if(modelName!=null){
            // For the sample "奥迪-A3-2014-1.6L-…", the split gives "奥迪" here, "A3" in getSeries and
            // "2014" in getModel.
            String[] modelInfo = modelName.split("-");
            // The length check keeps indexing within bounds; getSeries and getModel need at least
            // 2 and 3 parts, so "A-B" returns "" from getModel.
            if(modelInfo.length>=1){
                return modelInfo[0];
            }
        }
        return "";
    }

    public String getSeries() {
        if(modelName!=null){
            String[] modelInfo = modelName.split("-");
            if(modelInfo.length>=2){
                return modelInfo[1];
            }
        }
        return "";
    }

    public String getModel() {
        if(modelName!=null){
            String[] modelInfo = modelName.split("-");
            if(modelInfo.length>=3){
                return modelInfo[2];
            }
        }
        return "";
    }
}
