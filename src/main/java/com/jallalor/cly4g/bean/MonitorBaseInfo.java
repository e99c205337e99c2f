/*
 * Holds a live monitoring snapshot of a car: engine and vehicle speeds, distances, fuel figures,
 * voltage, coolant temperature, idle time, refresh and start times, counts of harsh acceleration
 * and braking, and an online flag. Every value except online is a string kept as received. Units
 * and number formats are therefore not checked here, and callers must parse the values and guard
 * against null. online is a primitive that reads false until set, so an unset flag looks the same
 * as offline.
 */
package com.jallalor.cly4g.bean;

public class MonitorBaseInfo {

    private String fastEngineSpeed;

    private String fastCarSpeed;

    private String lifeDistance;

    private String fuelConsumptionPer100;//百公里油耗

    /**
     * engineSpeed and fastEngineSpeed are set independently; nothing here ties one value to the
     * other.
     */
    private String engineSpeed;

    private String distance;//行驶距离

    /**
     * Kept as text, unlike the BigDecimal voltage in Cly4gBattery, so comparing the two needs
     * parsing first.
     */
    private String voltage;

    private String coolantTemperature;//冷却液温度

    private String idlingCostTime;//怠速耗时

    /**
     * No format is fixed here, so ordering snapshots by this value needs the caller to know how
     * the text is written.
     */
    private String refreshTime;//刷新数据时间

    private String remainderOil;//剩余油量

    private String currentSpeed;

    private String momentFuelConsumption;//瞬时油耗

    private String startTime;

    private boolean online;//是否在线

    /**
     * These counts are strings, unlike the int upspeed and downspeed in Cly4gJBTTrack, so adding
     * or comparing them needs parsing first.
     */
    private String speedUp;//急加速次数

    private String speedDown;//急减速次数


    public String getSpeedUp() {
        return speedUp;
    }

    public void setSpeedUp(String speedUp) {
        this.speedUp = speedUp;
    }

    public String getSpeedDown() {
        return speedDown;
    }

    public void setSpeedDown(String speedDown) {
        this.speedDown = speedDown;
    }


    public String getFastEngineSpeed() {
        return fastEngineSpeed;
    }

    public void setFastEngineSpeed(String fastEngineSpeed) {
        this.fastEngineSpeed = fastEngineSpeed;
    }

    public String getFastCarSpeed() {
        return fastCarSpeed;
    }

    public void setFastCarSpeed(String fastCarSpeed) {
        this.fastCarSpeed = fastCarSpeed;
    }

    public String getLifeDistance() {
        return lifeDistance;
    }

    public void setLifeDistance(String lifeDistance) {
        this.lifeDistance = lifeDistance;
    }

    public String getFuelConsumptionPer100() {
        return fuelConsumptionPer100;
    }

    public void setFuelConsumptionPer100(String fuelConsumptionPer100) {
        this.fuelConsumptionPer100 = fuelConsumptionPer100;
    }

    public String getEngineSpeed() {
        return engineSpeed;
    }

    public void setEngineSpeed(String engineSpeed) {
        this.engineSpeed = engineSpeed;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getVoltage() {
        return voltage;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }

    public String getCoolantTemperature() {
        return coolantTemperature;
    }

    public void setCoolantTemperature(String coolantTemperature) {
        this.coolantTemperature = coolantTemperature;
    }

    public String getIdlingCostTime() {
        return idlingCostTime;
    }

    public void setIdlingCostTime(String idlingCostTime) {
        this.idlingCostTime = idlingCostTime;
    }

    public String getRemainderOil() {
        return remainderOil;
    }

    public void setRemainderOil(String remainderOil) {
        this.remainderOil = remainderOil;
    }

    public String getCurrentSpeed() {
        return currentSpeed;
    }

    public void setCurrentSpeed(String currentSpeed) {
        this.currentSpeed = currentSpeed;
    }

    public String getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(String refreshTime) {
        this.refreshTime = refreshTime;
    }

    public String getMomentFuelConsumption() {
        return momentFuelConsumption;
    }

    public void setMomentFuelConsumption(String momentFuelConsumption) {
        this.momentFuelConsumption = momentFuelConsumption;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }
}
