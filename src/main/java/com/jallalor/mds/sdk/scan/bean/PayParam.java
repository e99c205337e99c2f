/*
 * Plain mutable holder for five payment-request values: w, sn, vehicle, vin and orderInfo. Each
 * has a getter and setter with no validation, so unset strings stay null and unset numbers stay 0.
 */
package com.jallalor.mds.sdk.scan.bean;

public class PayParam {
    private int w;
    private String sn;
    private long vehicle;
    private String vin;
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public long getVehicle() {
        return vehicle;
    }

    public void setVehicle(long vehicle) {
        this.vehicle = vehicle;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * toString lists all five fields in declaration order and prints null for any unset string, so
     * one call logs the whole request.
     */
    @Override
    public String toString() {
        return "PayParam{" +
                "w=" + w +
                ", sn='" + sn + '\'' +
                ", vehicle=" + vehicle +
                ", vin='" + vin + '\'' +
                ", orderInfo='" + orderInfo + '\'' +
                '}';
    }
}
