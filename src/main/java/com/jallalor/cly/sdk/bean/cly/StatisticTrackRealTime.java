/*
 * Holds one snapshot of live vehicle readings: an online flag, a fault code count, and numeric
 * coolant temperature, rotate speed, speed and drive mileage. Endurance mileage, oil remain, total
 * mileage and voltage are kept as strings, so callers parse them before any arithmetic. Every
 * accessor passes its field through unchanged, with no checks or derived values.
 */
package com.jallalor.cly.sdk.bean.cly;

import com.jallalor.cly.sdk.bean.BaseBean;

/**
 * 实时数据 统计
 */

public class StatisticTrackRealTime  extends BaseBean{



    /**
     * Primitive fields default to 0 or false, so a reading that was never set can't be told apart
     * from a real zero.
     */
    private double coolantTemperature;//冷却液温度
    private boolean online;
    private double currentRotateSpeed;//车辆当前转速
    /**
     * These four readings are strings while the others are doubles; each may be null until set and
     * must be checked before parsing.
     */
    private String enduranceMileage;//续航里程
    private double driveMileage;//里程
    /**
     * Int count, defaulting to 0 when the value is never set.
     */
    private int faultCodeCount;
    private double currentSpeed;//车辆当前速度
    private String oilRemain;//剩余油量
    private String totalMileage;//总里程
    private String voltage;//蓄电池电压
    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }


    public int getFaultCodeCount() {
        return faultCodeCount;
    }

    public void setFaultCodeCount(int faultCodeCount) {
        this.faultCodeCount = faultCodeCount;
    }



    public double getCoolantTemperature() {
        return coolantTemperature;
    }

    public void setCoolantTemperature(double coolantTemperature) {
        this.coolantTemperature = coolantTemperature;
    }

    public double getCurrentRotateSpeed() {
        return currentRotateSpeed;
    }

    public void setCurrentRotateSpeed(double currentRotateSpeed) {
        this.currentRotateSpeed = currentRotateSpeed;
    }

    public double getCurrentSpeed() {
        return currentSpeed;
    }

    public void setCurrentSpeed(double currentSpeed) {
        this.currentSpeed = currentSpeed;
    }

    public double getDriveMileage() {
        return driveMileage;
    }

    public void setDriveMileage(double driveMileage) {
        this.driveMileage = driveMileage;
    }

    public String getEnduranceMileage() {
        return enduranceMileage;
    }

    public void setEnduranceMileage(String enduranceMileage) {
        this.enduranceMileage = enduranceMileage;
    }

    public String getOilRemain() {
        return oilRemain;
    }

    public void setOilRemain(String oilRemain) {
        this.oilRemain = oilRemain;
    }

    public String getTotalMileage() {
        return totalMileage;
    }

    public void setTotalMileage(String totalMileage) {
        this.totalMileage = totalMileage;
    }

    public String getVoltage() {
        return voltage;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }
}
