/*
 * Mutable, serializable holder for one insurance request's inputs: city name and id, vehicle name
 * and model, phone, chosen company, chosen items and description, two driving-license image
 * strings, and the vehicle's plate, owner, dates, price and frame number. Each of the seventeen
 * fields is a String with a plain getter and setter, so the object is filled field by field and
 * read back unchanged. No setter checks, trims or converts its argument, and null or empty values
 * are stored exactly as given.
 */
package com.jallalor.cly.sdk.bean.insurance;

import java.io.Serializable;

public class InsuranceBasicBean implements Serializable {
    private String cityName;
    private String cityId;
    private String vehicleName;
    private String vehicleModel;
    private String phoneNum;
    private String insuranceCompanyName;
    private String insuranceCompanyNum;
    /**
     * insuranceItems and insuranceDesc are single strings, so any list of items must be joined and
     * split by the code that sets and reads them.
     */
    private String insuranceItems;
    private String insuranceDesc;
    /**
     * The two image fields are plain strings of any length, and serializing this bean copies their
     * whole content.
     */
    private String imgDrivingLicenseFrontBase64;
    private String imgDrivingLicenseBackBase64;
    private String carNumName;
    private String carPeopleName;
    /**
     * carRegisterDate, getCarTime and carPrice are text rather than dates or numbers; their format
     * is whatever the setter received.
     */
    private String carRegisterDate;
    private String getCarTime;
    private String carPrice;
    private String carFrameNo;
    public String getCityName() { return cityName; }
    public String getCityId() { return cityId; }
    public String getVehicleName() { return vehicleName; }
    public String getVehicleModel() { return vehicleModel; }
    public String getPhoneNum() { return phoneNum; }
    public String getInsuranceCompanyName() { return insuranceCompanyName; }
    public String getInsuranceCompanyNum() { return insuranceCompanyNum; }
    public String getInsuranceItems() { return insuranceItems; }
    public String getInsuranceDesc() { return insuranceDesc; }
    public String getImgDrivingLicenseFrontBase64() { return imgDrivingLicenseFrontBase64; }
    public String getImgDrivingLicenseBackBase64() { return imgDrivingLicenseBackBase64; }
    public String getCarNumName() { return carNumName; }
    public String getCarPeopleName() { return carPeopleName; }
    public String getCarRegisterDate() { return carRegisterDate; }
    public String getGetCarTime() { return getCarTime; }
    public String getCarPrice() { return carPrice; }
    public String getCarFrameNo() { return carFrameNo; }
    public void setImgDrivingLicenseFrontBase64(String imgDrivingLicenseFrontBase64) { this.imgDrivingLicenseFrontBase64 = imgDrivingLicenseFrontBase64; }
    public void setImgDrivingLicenseBackBase64(String imgDrivingLicenseBackBase64) { this.imgDrivingLicenseBackBase64 = imgDrivingLicenseBackBase64; }
    public void setCarNumName(String carNumName) { this.carNumName = carNumName; }
    public void setCarPeopleName(String carPeopleName) { this.carPeopleName = carPeopleName; }
    public void setVehicleName(String vehicleName) { this.vehicleName = vehicleName; }
    public void setVehicleModel(String vehicleModel) { this.vehicleModel = vehicleModel; }
    public void setInsuranceCompanyName(String insuranceCompanyName) { this.insuranceCompanyName = insuranceCompanyName; }
    public void setInsuranceCompanyNum(String insuranceCompanyNum) { this.insuranceCompanyNum = insuranceCompanyNum; }
    public void setInsuranceItems(String insuranceItems) { this.insuranceItems = insuranceItems; }
    public void setInsuranceDesc(String insuranceDesc) { this.insuranceDesc = insuranceDesc; }
    public void setCarRegisterDate(String carRegisterDate) { this.carRegisterDate = carRegisterDate; }
    public void setCarPrice(String carPrice) { this.carPrice = carPrice; }
    public void setCarFrameNo(String carFrameNo) { this.carFrameNo = carFrameNo; }
    public void setPhoneNum(String phoneNum) { this.phoneNum = phoneNum; }
    public void setGetCarTime(String getCarTime) { this.getCarTime = getCarTime; }
    public void setCityName(String cityName) { this.cityName = cityName; }
    public void setCityId(String cityId) { this.cityId = cityId; }
}
