/*
 * Holds the statistics of one trip: start and end coordinates, addresses, dates and times, then
 * distance, duration, fuel use and cost, driving events, speeds, maximum rpm, an id, and the oil
 * grade and price. RspTravelTrackNew carries one as its data. It doesn't extend BaseBean. Every
 * accessor passes its field through unchanged and nothing is derived between fields.
 */
package com.jallalor.cly.sdk.bean.cly;

public class TravelCycleStatisticsNew {
    /**
     * Coordinates are doubles, so unset ones read 0.0 rather than null; an unset pair can't be
     * told from a real point at 0,0.
     */
    private double startLatitude;// [double] 纬度
    private double startLongitude;// [double] 经度
    private String startLocationAddress;// [String] 起始位置（名称）地址
    /**
     * Date and time of each end are split into two strings; travelStartDate and travelStartTime,
     * and likewise the end pair, must be read together to place the moment.
     */
    private String travelStartDate;// [String] 行程开始日期
    private String travelStartTime;// [String] 行程开始时间

    private double endLatitude;// [double] 纬度
    private double endLongitude;// [double] 经度
    private String endLocationAddress;// [String] 结束地址
    private String travelEndDate;// [String] 行程结束日期；
    private String travelEndTime;// [String] 行程结束时间；

    private double travelDistance;// [double] 行驶距离(km)
    /**
     * Whole minutes as an int, so 90 means one hour and thirty minutes; idlingTime uses the same
     * unit.
     */
    private int travelTime;// [int] 行驶时间，单位：分钟
    private int idlingTime;// [int] 怠速时间，单位：分钟
    private double fuelConsume;// [double] 油耗，单位：升
    /**
     * Stored as sent, not computed; by its unit, a record with fuelConsume 6 and travelDistance 75
     * would be consistent with 8, since 6 / 75 × 100 = 8.
     */
    private double fuelConsume100;// [double] 百公里油耗，单位：升/百公里
    /**
     * Also stored, not computed from fuelConsume and oilPrice; 6 litres at 7.5 per litre would
     * match a cost of 45.
     */
    private double fuelCost;// [double] 油费

    /**
     * Counts as ints, unlike the doubles TrackInfoRealTime uses for speedUp and speedDown.
     */
    private int speedUp;// [int] 急加速，单位：次
    private int speedDown;// [int] 急减速，单位：次
    private double maxSpeed;// [double] 最高时速，单位：千米/小时
    private double avgSpeed;// [double] 平均时速，单位：千米/小时
    /**
     * One double setter here, unlike TrackInfoRealTime, which also offers an int overload.
     */
    private double maxRpm;// [double] 最高转速，单位：转/分钟
    /**
     * String id of the trip; nothing here checks it for null or uniqueness.
     */
    private String travelId; //编号


    private String oilGrade;// [String] 油品等级
    /**
     * Price per litre in yuan by its comment, paired with oilGrade; it doesn't feed into fuelCost
     * here.
     */
    private double oilPrice;// [double] 汽油价格 单位：元


    /**
     * Minutes as an int, the same unit as travelTime.
     */
    public int getIdlingTime() {
        return idlingTime;
    }

    public void setIdlingTime(int idlingTime) {
        this.idlingTime = idlingTime;
    }

    public String getTravelId() {
        return travelId;
    }

    public void setTravelId(String travelId) {
        this.travelId = travelId;
    }

    public double getStartLatitude() {
        return startLatitude;
    }

    public void setStartLatitude(double startLatitude) {
        this.startLatitude = startLatitude;
    }

    public double getStartLongitude() {
        return startLongitude;
    }

    public void setStartLongitude(double startLongitude) {
        this.startLongitude = startLongitude;
    }

    public String getStartLocationAddress() {
        return startLocationAddress;
    }

    public void setStartLocationAddress(String startLocationAddress) {
        this.startLocationAddress = startLocationAddress;
    }

    public String getTravelStartDate() {
        return travelStartDate;
    }

    public void setTravelStartDate(String travelStartDate) {
        this.travelStartDate = travelStartDate;
    }

    public String getTravelStartTime() {
        return travelStartTime;
    }

    public void setTravelStartTime(String travelStartTime) {
        this.travelStartTime = travelStartTime;
    }

    public double getEndLatitude() {
        return endLatitude;
    }

    public void setEndLatitude(double endLatitude) {
        this.endLatitude = endLatitude;
    }

    public double getEndLongitude() {
        return endLongitude;
    }

    public void setEndLongitude(double endLongitude) {
        this.endLongitude = endLongitude;
    }

    public String getEndLocationAddress() {
        return endLocationAddress;
    }

    public void setEndLocationAddress(String endLocationAddress) {
        this.endLocationAddress = endLocationAddress;
    }

    public String getTravelEndDate() {
        return travelEndDate;
    }

    public void setTravelEndDate(String travelEndDate) {
        this.travelEndDate = travelEndDate;
    }

    public String getTravelEndTime() {
        return travelEndTime;
    }

    public void setTravelEndTime(String travelEndTime) {
        this.travelEndTime = travelEndTime;
    }

    public double getTravelDistance() {
        return travelDistance;
    }

    public void setTravelDistance(double travelDistance) {
        this.travelDistance = travelDistance;
    }

    public int getTravelTime() {
        return travelTime;
    }

    public void setTravelTime(int travelTime) {
        this.travelTime = travelTime;
    }

    public double getFuelConsume() {
        return fuelConsume;
    }

    public void setFuelConsume(double fuelConsume) {
        this.fuelConsume = fuelConsume;
    }

    public double getFuelConsume100() {
        return fuelConsume100;
    }

    public void setFuelConsume100(double fuelConsume100) {
        this.fuelConsume100 = fuelConsume100;
    }

    public double getFuelCost() {
        return fuelCost;
    }

    public void setFuelCost(double fuelCost) {
        this.fuelCost = fuelCost;
    }

    public int getSpeedUp() {
        return speedUp;
    }

    public void setSpeedUp(int speedUp) {
        this.speedUp = speedUp;
    }

    public int getSpeedDown() {
        return speedDown;
    }

    public void setSpeedDown(int speedDown) {
        this.speedDown = speedDown;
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

    public double getMaxRpm() {
        return maxRpm;
    }

    public void setMaxRpm(double maxRpm) {
        this.maxRpm = maxRpm;
    }

    public String getOilGrade() {
        return oilGrade;
    }

    public void setOilGrade(String oilGrade) {
        this.oilGrade = oilGrade;
    }

    public double getOilPrice() {
        return oilPrice;
    }

    public void setOilPrice(double oilPrice) {
        this.oilPrice = oilPrice;
    }
}
