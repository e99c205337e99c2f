/*
 * Plain holder for one trip's summary: id, start date and times as text, start and end addresses,
 * distance, duration, a per-day total, fuel figures and cost, each with a getter and a setter. The
 * numbers are primitives, so a value that is never set reads as 0 rather than null, unlike the
 * boxed fields of Cly4gStatistical.
 */
package com.jallalor.cly4g.bean;

/**
 * One trip of a 4G device; times in seconds, distance in km, fuel in litres.
 */
public class TravelTrackRecord {
    private String travelId;
    /**
     * The date and the start and end times are separate strings; the class neither parses nor
     * checks them.
     */
    private String travelStartDate;
    private String travelStartTime;
    private String travelEndTime;
    private String startLocationAddress;
    private String endLocationAddress;
    private double travelDistance;
    private int travelTime;
    /**
     * Stored as given; the class does not sum travelTime over records to get it.
     */
    private int dayTravelTimeTotal;
    private double fuelConsume;
    /**
     * Stored as given, not computed from fuelConsume and travelDistance, so a caller that wants
     * them consistent must set each one.
     */
    private double fuelConsume100;
    private double fuelCost;
    /**
     * A boolean that is false by default and set only through setFirstItem; nothing in the class
     * derives it from the trip data.
     */
    private boolean firstItem;

    public String getTravelId() {
        return travelId;
    }

    public void setTravelId(String travelId) {
        this.travelId = travelId;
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

    public String getTravelEndTime() {
        return travelEndTime;
    }

    public void setTravelEndTime(String travelEndTime) {
        this.travelEndTime = travelEndTime;
    }

    public String getStartLocationAddress() {
        return startLocationAddress;
    }

    public void setStartLocationAddress(String startLocationAddress) {
        this.startLocationAddress = startLocationAddress;
    }

    public String getEndLocationAddress() {
        return endLocationAddress;
    }

    public void setEndLocationAddress(String endLocationAddress) {
        this.endLocationAddress = endLocationAddress;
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

    public int getDayTravelTimeTotal() {
        return dayTravelTimeTotal;
    }

    public void setDayTravelTimeTotal(int dayTravelTimeTotal) {
        this.dayTravelTimeTotal = dayTravelTimeTotal;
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

    public boolean isFirstItem() {
        return firstItem;
    }

    public void setFirstItem(boolean firstItem) {
        this.firstItem = firstItem;
    }
}
