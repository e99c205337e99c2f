/*
 * Holds a wide snapshot of device and trip data: gateway id, position as longitude and latitude
 * strings, a long collect timestamp, live readings, fuel and cost figures, and trip timing and
 * speed statistics. DeviceInfoData carries one as its trackInfoRealTime. Every accessor stores or
 * returns its field unchanged, with no validation or derived values; the only extra is a second
 * maxRpm setter taking int. Numeric fields default to 0 and string fields to null until set.
 */
package com.jallalor.cly.sdk.bean.cly;

import com.jallalor.cly.sdk.bean.BaseBean;

/**
 * 实时数据 统计
 */

public class TrackInfoRealTime  extends BaseBean{

    /**
     * Accessors are getDevicedId and setDevicedId, matching this field name exactly.
     */
    private String devicedId; //[String] 智能网关硬件唯一ID
    /**
     * Coordinates are strings here, while TravelCycleStatisticsNew keeps its start and end
     * coordinates as doubles; parse them before doing arithmetic.
     */
    private String longitude;//[String] 经度
    private String latitude;//[String] 纬度
    /**
     * Stored as a long timestamp, while beginTime and endTime below are strings; nothing here
     * converts between them.
     */
    private long collectTime;//[Long] 采集时间 时间戳
    private double currentSpeed;//车辆当前速度
    private double currentRotateSpeed;//车辆当前转速
    private double driveMileage;//里程
    /**
     * A double total mileage kept beside the string totalMileage; they are separate fields, set
     * independently, and nothing here keeps them equal.
     */
    private double mileage;//总里程
    private double coolantTemperature;//冷却液温度
    /**
     * Stored as double; both setMaxRpm overloads write here, so an int passes through widened,
     * e.g. setMaxRpm(3000) stores 3000.0.
     */
    private double maxRpm;
    private String enduranceMileage;//续航里程
    private String oilRemain;//剩余油量
    private String totalMileage;//总里程
    private String voltage;//蓄电池电压
    private boolean online;
    /**
     * travelTime and idlingTime are longs, while drivingSecondTime below is a double; they are
     * independent fields with no conversion between them.
     */
    private long travelTime;// 行驶时间
    private long idlingTime;// 怠速时间
    /**
     * Fuel figures are stored as given; none is computed here from mileage, oil price or any other
     * field.
     */
    private double fuelConsume100;// 	百公里油耗
    private double fuelConsume;// 行程&昨日油耗
    private double fuelCostCash;// 	今日油费
    private double fuelCost;// 五十升油费
    private double maxSpeed; // 最高时速
    private double avgSpeed;//平均时速
    private String beginTime; //行程开始时间
    private String endTime; //行程结束时间
    private double drivingSecondTime;//行驶时间

    /**
     * Doubles here, whereas TravelCycleStatisticsNew declares its speedUp and speedDown as ints;
     * copying from that class widens without loss.
     */
    private double speedUp;//急加速
    private double speedDown;//急减速
    private double totalFuelConsume;

    /**
     * Reads faultCodeCount, declared further down; field order in a Java class body doesn't affect
     * access from methods.
     */
    public int getFaultCodeCount() {
        return faultCodeCount;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    /**
     * Defaults to 0, so a snapshot with no count set reads as zero faults.
     */
    private int faultCodeCount;

    public void setFaultCodeCount(int faultCodeCount) {
        this.faultCodeCount = faultCodeCount;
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

    public double getCoolantTemperature() {
        return coolantTemperature;
    }

    public void setCoolantTemperature(double coolantTemperature) {
        this.coolantTemperature = coolantTemperature;
    }

    public String getDevicedId() {
        return devicedId;
    }

    public void setDevicedId(String devicedId) {
        this.devicedId = devicedId;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public long getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(long collectTime) {
        this.collectTime = collectTime;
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

    public double getMileage() {
        return mileage;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public long getTravelTime() {
        return travelTime;
    }

    public void setTravelTime(long travelTime) {
        this.travelTime = travelTime;
    }

    public long getIdlingTime() {
        return idlingTime;
    }

    public void setIdlingTime(long idlingTime) {
        this.idlingTime = idlingTime;
    }

    public double getFuelConsume100() {
        return fuelConsume100;
    }

    public void setFuelConsume100(double fuelConsume100) {
        this.fuelConsume100 = fuelConsume100;
    }

    public double getFuelConsume() {
        return fuelConsume;
    }

    public void setFuelConsume(double fuelConsume) {
        this.fuelConsume = fuelConsume;
    }

    public double getFuelCostCash() {
        return fuelCostCash;
    }

    public void setFuelCostCash(double fuelCostCash) {
        this.fuelCostCash = fuelCostCash;
    }

    public double getFuelCost() {
        return fuelCost;
    }

    public void setFuelCost(double fuelCost) {
        this.fuelCost = fuelCost;
    }

    public double getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(double maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public double getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(double avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    /**
     * Int overload of setMaxRpm; Java picks it for int arguments and the value widens into the
     * double field, the same result as the double overload below.
     */
    public void setMaxRpm(int maxRpm) {
        this.maxRpm = maxRpm;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public double getDrivingSecondTime() {
        return drivingSecondTime;
    }

    public void setDrivingSecondTime(double drivingSecondTime) {
        this.drivingSecondTime = drivingSecondTime;
    }

    /**
     * Returns the double field, so a value stored through either setter comes back as a double.
     */
    public double getMaxRpm() {
        return maxRpm;
    }

    public void setMaxRpm(double maxRpm) {
        this.maxRpm = maxRpm;
    }

    public double getSpeedUp() {
        return speedUp;
    }

    public void setSpeedUp(double speedUp) {
        this.speedUp = speedUp;
    }

    public double getSpeedDown() {
        return speedDown;
    }

    public void setSpeedDown(double speedDown) {
        this.speedDown = speedDown;
    }

    public double getTotalFuelConsume() {
        return totalFuelConsume;
    }

    public void setTotalFuelConsume(double totalFuelConsume) {
        this.totalFuelConsume = totalFuelConsume;
    }
}
