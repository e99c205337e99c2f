/*
 * Aggregates driving figures for a period, with optional daily and monthly breakdowns, and can be
 * passed between Android components as a Parcelable. Only nine of its twenty fields go through the
 * Parcel: mileage, travelTime, idlingTime, fuelConsume100, fuelConsume, fuelCostCash, fuelCost,
 * maxSpeed and avgSpeed. writeToParcel and the Parcel constructor handle these in the same order,
 * and CREATOR links that constructor to Android's unparcelling.
 */
package com.jallalor.cly4g.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TravelCycleStatistics implements Parcelable {

    /**
     * Neither list is written to the Parcel, so both are null in an instance rebuilt by CREATOR.
     */
    private List<TravelCycleStatisticsChild> dailies;
    private List<TravelCycleStatisticsChild> monthlies;

    /**
     * drivingSecondTime, speedUp, speedDown, totalFuelConsume, maxRpm and coolantTemperature are
     * also left out of the Parcel, so they read as 0.0 after a round trip.
     */
    private double drivingSecondTime;
    private double maxSpeed;
    private double avgSpeed;
    private double speedUp;
    private double speedDown;
    private double mileage;
    private double totalFuelConsume;
    private double fuelConsume;
    private double fuelConsume100;
    private double fuelCost;
    private double fuelCostCash;
    private double maxRpm;
    private double coolantTemperature;
    /**
     * collectTime, beginTime and endTime are not parcelled either; after a round trip they read as
     * 0, null and null.
     */
    private long collectTime;
    private String beginTime;
    private String endTime;
    private long idlingTime;//怠速时长
    private long travelTime;//行驶时长
    /**
     * Leaves every field at null or zero; values are filled through the setters.
     */
    public TravelCycleStatistics() {
    }

    public List<TravelCycleStatisticsChild> getDailies() {
        return dailies;
    }

    public void setDailies(List<TravelCycleStatisticsChild> dailies) {
        this.dailies = dailies;
    }

    public List<TravelCycleStatisticsChild> getMonthlies() {
        return monthlies;
    }

    public void setMonthlies(List<TravelCycleStatisticsChild> monthlies) {
        this.monthlies = monthlies;
    }

    public double getDrivingSecondTime() {
        return drivingSecondTime;
    }

    public void setDrivingSecondTime(double drivingSecondTime) {
        this.drivingSecondTime = drivingSecondTime;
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

    public double getMileage() {
        return mileage;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public double getTotalFuelConsume() {
        return totalFuelConsume;
    }

    public void setTotalFuelConsume(double totalFuelConsume) {
        this.totalFuelConsume = totalFuelConsume;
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

    public double getFuelCostCash() {
        return fuelCostCash;
    }

    public void setFuelCostCash(double fuelCostCash) {
        this.fuelCostCash = fuelCostCash;
    }

    public double getMaxRpm() {
        return maxRpm;
    }

    public void setMaxRpm(double maxRpm) {
        this.maxRpm = maxRpm;
    }

    public double getCoolantTemperature() {
        return coolantTemperature;
    }

    public void setCoolantTemperature(double coolantTemperature) {
        this.coolantTemperature = coolantTemperature;
    }

    public long getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(long collectTime) {
        this.collectTime = collectTime;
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

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 怠速时长
     *
     */
    public void setIdlingTime(long idlingTime) {
        this.idlingTime = idlingTime;
    }

    public long getIdlingTime() {
        return idlingTime;
    }


    /**
     * 行驶总时长
     *
     */
    public void setTravelTime(long travelTime) {
        this.travelTime = travelTime;
    }

    public long getTravelTime() {
        return travelTime;
    }
    /**
     * Writes the nine parcelled fields, and the order of doubles and longs here must match the
     * reads in the Parcel constructor exactly. For example, mileage goes first as a double, then
     * travelTime and idlingTime as longs, then six doubles.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.mileage);
        dest.writeLong(this.travelTime);
        dest.writeLong(this.idlingTime);
        dest.writeDouble(this.fuelConsume100);
        dest.writeDouble(this.fuelConsume);
        dest.writeDouble(this.fuelCostCash);
        dest.writeDouble(this.fuelCost);
        dest.writeDouble(this.maxSpeed);
        dest.writeDouble(this.avgSpeed);
    }

    /**
     * Mirrors writeToParcel step by step, since a Parcel stores values without names. Swapping
     * travelTime and idlingTime here would give each the other's value with no error raised.
     * Changing a readLong to readDouble would misread every later field.
     */
    protected TravelCycleStatistics(Parcel in) {
        this.mileage = in.readDouble();
        // travelTime is read before idlingTime, the reverse of their declaration order, to follow
        // the write sequence.
        this.travelTime = in.readLong();
        this.idlingTime = in.readLong();
        this.fuelConsume100 = in.readDouble();
        this.fuelConsume = in.readDouble();
        this.fuelCostCash = in.readDouble();
        this.fuelCost = in.readDouble();
        this.maxSpeed = in.readDouble();
        this.avgSpeed = in.readDouble();
    }

    /**
     * Android finds this public static CREATOR field to unparcel instances. createFromParcel
     * delegates to the protected constructor, and newArray only allocates an array.
     */
    public static final Creator<TravelCycleStatistics> CREATOR = new Creator<TravelCycleStatistics>() {
        @Override
        public TravelCycleStatistics createFromParcel(Parcel source) {
            return new TravelCycleStatistics(source);
        }

        @Override
        public TravelCycleStatistics[] newArray(int size) {
            return new TravelCycleStatistics[size];
        }
    };
}
