/*
 * Bundles vehicle, party and contact details on top of the address fields it inherits from
 * AddressBean, and serves as the serviceInfo part of RepairBiddingRequest. Its numeric fields are
 * boxed Integers, so null can mark a value that was never set, unlike the primitive ints in
 * RepairBaseBean.
 */
package com.jallalor.cly.sdk.bean.repair;

import com.jallalor.cly.sdk.bean.address.AddressBean;

public class RepairServiceInfo extends AddressBean {
    private String carSequence;
    private Integer customer;
    private Integer client;
    /**
     * 车辆车牌号码
     */
    private String plateNum;
    /**
     * 车辆VIN
     */
    private String vin;
    /**
     * 车辆车牌号
     */
    private String vehicleNum;
    /**
     * 车辆名称
     */
    private String vehicleName;

    /**
     * Boxed Integer: null means not set, while 0 remains a real value.
     */
    private Integer allowContact;

    private Integer serviceMode;

    /**
     * 用户选择的地址信息Id
     */
    private Integer addressInfoId;


    public String getCarSequence() {
        return carSequence;
    }

    public void setCarSequence(String carSequence) {
        this.carSequence = carSequence;
    }

    public Integer getCustomer() {
        return customer;
    }

    public void setCustomer(Integer customer) {
        this.customer = customer;
    }

    public Integer getClient() {
        return client;
    }

    public void setClient(Integer client) {
        this.client = client;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    // Backed by the VIN field.
    public String getVehicleInfoId() {
        // There is no getVin, so this is the only getter that exposes the vin field.
        return vin;
    }

    /**
     * Writes vin; there is no separate vehicle id field, so setting a vehicle id here replaces any
     * VIN stored before.
     */
    public void setVehicleInfoId(String vin) {
        this.vin = vin;
    }

    /**
     * plateNum and vehicleNum are separate fields with separate accessors; nothing here copies one
     * into the other.
     */
    public String getVehicleNum() {
        return vehicleNum;
    }

    public void setVehicleNum(String vehicleNum) {
        this.vehicleNum = vehicleNum;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public Integer getAllowContact() {
        return allowContact;
    }

    public void setAllowContact(Integer allowContact) {
        this.allowContact = allowContact;
    }

    public Integer getServiceMode() {
        return serviceMode;
    }

    public void setServiceMode(Integer serviceMode) {
        this.serviceMode = serviceMode;
    }

    public Integer getAddressInfoId() {
        return addressInfoId;
    }

    /**
     * Only the id is stored; the inherited address fields are not filled from it.
     */
    public void setAddressInfoId(Integer addressInfoId) {
        this.addressInfoId = addressInfoId;
    }
}
