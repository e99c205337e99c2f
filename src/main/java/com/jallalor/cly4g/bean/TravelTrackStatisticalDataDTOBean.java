/*
 * Carries the summary figures of a trip or track: distance, time, speeds, rpm, acceleration and
 * braking counts, alarms, idle time, fuel left, fuel use and range. All are boxed Doubles that
 * stay null until set, except the fault-code count. Some fields are declared after their
 * accessors. Java allows that, so every getter and setter still reaches its field.
 */
package com.jallalor.cly4g.bean;

public class TravelTrackStatisticalDataDTOBean {
    /**
     * These Doubles are null until set. Unboxing an unset getter result into a double throws
     * NullPointerException.
     */
    private Double distance;
    private Double tripTime;
    private Double maxSpeed;
    private Double totalSpeedUp;
    private Double totalAlarm;
    private Double idlingTime;
    /**
     * A primitive int, so an unset count reads 0 and looks the same as a real zero.
     */
    private int totalFaultCode;

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public int getTotalFaultCode() {
        return totalFaultCode;
    }

    public void setTotalFaultCode(int totalFaultCode) {
        this.totalFaultCode = totalFaultCode;
    }

    public Double getTotalSpeedUp() {
        return totalSpeedUp;
    }

    public void setTotalSpeedUp(Double totalSpeedUp) {
        this.totalSpeedUp = totalSpeedUp;
    }

    public Double getTotalSpeedDown() {
        return totalSpeedDown;
    }

    public void setTotalSpeedDown(Double totalSpeedDown) {
        this.totalSpeedDown = totalSpeedDown;
    }

    public Double getMaxRpm() {
        return maxRpm;
    }

    public void setMaxRpm(Double maxRpm) {
        this.maxRpm = maxRpm;
    }

    /**
     * Declared below the accessors above that use them, which Java permits.
     */
    private Double totalSpeedDown;
    private Double maxRpm;
    public Double getTripTime() {
        return tripTime;
    }

    public void setTripTime(Double tripTime) {
        this.tripTime = tripTime;
    }

    public Double getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(Double avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    private Double avgSpeed;

    public Double getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(Double maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public Double getOilRemain() {
        return oilRemain;
    }

    public void setOilRemain(Double oilRemain) {
        this.oilRemain = oilRemain;
    }

    public Double getIdlingTime() {
        return idlingTime;
    }

    public void setIdlingTime(Double idlingTime) {
        this.idlingTime = idlingTime;
    }

    public Double getTotalAlarm() {
        return totalAlarm;
    }

    public void setTotalAlarm(Double totalAlarm) {
        this.totalAlarm = totalAlarm;
    }

    public Double getFuelConsume100() {
        return fuelConsume100;
    }

    public void setFuelConsume100(Double fuelConsume100) {
        this.fuelConsume100 = fuelConsume100;
    }

    public Double getFuelConsume() {
        return fuelConsume;
    }

    public void setFuelConsume(Double fuelConsume) {
        this.fuelConsume = fuelConsume;
    }

    public Double getEnduranceMileage() {
        return enduranceMileage;
    }

    public void setEnduranceMileage(Double enduranceMileage) {
        this.enduranceMileage = enduranceMileage;
    }

    /**
     * Like the fields above, these start null and so can show "not provided" apart from 0.0.
     */
    private Double oilRemain;
    private Double fuelConsume100;
    private Double fuelConsume;
    private Double enduranceMileage;
}
