/*
 * Holds the figures of a period as boxed Double and Integer values, so a field that is never set
 * reads as null rather than 0. RspCly4gStatistical carries one of these as its data. Unboxing a
 * null getter result into a double or an int throws NullPointerException, so readers must check
 * each value first.
 */
package com.jallalor.cly4g.bean;

/**
 * 4G statistics of a period; a missing value stays null.
 */
public class Cly4gStatistical {
    private Double mileage;
    /**
     * Stored as given; the class does not derive it from mileage or totalFuelConsume, so a caller
     * that wants the values consistent must set each one.
     */
    private Double fuelConsume100;
    private Double totalFuelConsume;
    private Double fuelCostCash;
    private Integer speedUp;
    private Integer speedDown;

    public Double getMileage() {
        return mileage;
    }

    public void setMileage(Double mileage) {
        this.mileage = mileage;
    }

    public Double getFuelConsume100() {
        return fuelConsume100;
    }

    public void setFuelConsume100(Double fuelConsume100) {
        this.fuelConsume100 = fuelConsume100;
    }

    public Double getTotalFuelConsume() {
        return totalFuelConsume;
    }

    public void setTotalFuelConsume(Double totalFuelConsume) {
        this.totalFuelConsume = totalFuelConsume;
    }

    public Double getFuelCostCash() {
        return fuelCostCash;
    }

    public void setFuelCostCash(Double fuelCostCash) {
        this.fuelCostCash = fuelCostCash;
    }

    public Integer getSpeedUp() {
        return speedUp;
    }

    public void setSpeedUp(Integer speedUp) {
        this.speedUp = speedUp;
    }

    public Integer getSpeedDown() {
        return speedDown;
    }

    public void setSpeedDown(Integer speedDown) {
        this.speedDown = speedDown;
    }
}
