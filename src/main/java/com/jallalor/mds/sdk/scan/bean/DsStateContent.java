/*
 * Groups a vehicle's VIN and plate number with two int codes, one for whether payment is needed
 * and one for whether it has been paid. Each constructor sets the subset it is given, and setters
 * change any field later. An int left unset stays 0, which equals PAY_TYPE_NO_NEED_TO_PAY and
 * PAY_STATUS_UNPAID.
 */
package com.jallalor.mds.sdk.scan.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 保存诊断模块的相关状态
 */

public class DsStateContent {

    /**
     * 是否需要支付
     * 0:不需要支付
     * 1:需要支付
     * */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DsPayType {}
    /**
     * These constants sit in the class, not inside the annotation. DsPayType has source retention
     * and no members, so the compiler drops it and it does not limit which ints payType stores.
     */
    public static final int PAY_TYPE_NO_NEED_TO_PAY  = 0;
    public static final int PAY_TYPE_NEED_PAY = 1;

    /**
     * Pay status uses the same numbers, 0 and 1, as pay type, so passing one code where the other
     * is expected still compiles.
     */
    public static final int PAY_STATUS_UNPAID = 0;
    public static final int PAY_STATUS_PAID = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface DsPayStatus{}


    /**
     * 车辆识别码
     * */
    private String vin;
    /**
     * 车牌号
     * */
    private String vehicleNum;

    /**
     * 支付类型
     * @see DsPayType
     * */
    private int payType;

    /**
     * 支付状态
     * @see DsPayStatus
     * */
    private int payStatus;

    public DsStateContent() {

    }

    public DsStateContent(String vin, String vehicleNum) {
        this.vin = vin;
        this.vehicleNum = vehicleNum;
    }

    public DsStateContent(String vin, String vehicleNum, int payType) {
        this.vin = vin;
        this.vehicleNum = vehicleNum;
        this.payType = payType;
    }

    public DsStateContent(String vin, String vehicleNum, int payType, int payStatus) {
        this.vin = vin;
        this.vehicleNum = vehicleNum;
        this.payType = payType;
        this.payStatus = payStatus;
    }

    /**
     * Leaves vin and vehicleNum null.
     */
    public DsStateContent(int payType, int payStatus) {
        this.payType = payType;
        this.payStatus = payStatus;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getVehicleNum() {
        return vehicleNum;
    }

    public void setVehicleNum(String vehicleNum) {
        this.vehicleNum = vehicleNum;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }
}
