/*
 * Holds one point of a periodic trip statistics series: distance, fuel use and cost, speeds, peak
 * rpm, counts of hard acceleration and braking, trip and idle durations, and a day or month label.
 * Every setter stores its value unchanged and checks nothing. Only getxData derives a value: it
 * turns the label into the chart's x coordinate, so a point tagged by day or month needs no
 * separate x value.
 */
package com.jallalor.cly4g.bean;

import com.jallalor.common.utils.TextUtils;

/**
 * @Description: 行程周期统计
 */
public class TravelCycleStatisticsChild {
    private double mileage; //行驶里程
    private double fuelConsume100;//百公里油耗
    private double fuelConsume; //油耗
    private double fuelCost; //用油费用
    private double maxSpeed; //最大车速
    private double avgSpeed; //平均车速
    private int maxRpm; //最高发动机速度
    private int speedUp; //急加速
    private int speedDown; //急减速
    private long travelTime; //行程耗时
    private long idlingTime; // 怠速耗时
    /**
     * Only getxData reads day and month: it parses whichever is used as a number, so each must
     * hold plain numeric text when set.
     */
    private String day;
    private String month;
    /**
     * Used only as a fallback, when both day and month are empty.
     */
    private float xData;

    /**
     * Day wins over month: with day "15" and month "3" the result is 15.0f. Month is parsed only
     * when day is empty, and the stored xData only when both are. Text that is not a number, such
     * as "Mon", makes Float.parseFloat throw NumberFormatException.
     */
    public float getxData() {
        if (!TextUtils.isEmpty(day)){
            return Float.parseFloat(day);
        }
        if (!TextUtils.isEmpty(month)){
            return Float.parseFloat(month);
        }
        return xData;
    }

    /**
     * getxData ignores this value whenever day or month is non-empty.
     */
    public void setxData(float xData) {
        this.xData = xData;
    }

    public double getMileage() {
        return mileage;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public double getFuelConsume100() {
        return fuelConsume100;
    }

    /**
     * Writes only fuelConsume100; the fuelConsume field is left as it was, despite the parameter
     * name.
     */
    public void setFuelConsume100(double fuelConsume) {
        this.fuelConsume100 = fuelConsume;
    }

    public double getFuelConsume() {
        return fuelConsume;
    }

    public void setFuelConsume(double fuelConsume) {
        this.fuelConsume = fuelConsume;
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

    public int getSpeedUp() {
        return speedUp;
    }

    public void setSpeedUp(int speedUp) {
        this.speedUp = speedUp;
    }

    public int getMaxRpm() {
        return maxRpm;
    }

    public void setMaxRpm(int maxRpm) {
        this.maxRpm = maxRpm;
    }

    public int getSpeedDown() {
        return speedDown;
    }

    public void setSpeedDown(int speedDown) {
        this.speedDown = speedDown;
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

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
