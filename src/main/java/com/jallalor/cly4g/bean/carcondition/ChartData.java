/*
 * Holds one chart point plus the figures shown alongside it. xData is kept as a String here,
 * unlike the float returned by TravelCycleStatisticsChild.getxData. The getters and setters store
 * and return values unchanged, with no conversion or checks. miles and data are Strings, while
 * fuel cost, speeds and fuel-per-hundred figures are doubles.
 */
package com.jallalor.cly4g.bean.carcondition;

public class ChartData {
    //坐标
    private String xData;
    //坐标值
    private double yData;
    private String data;
    //行驶里程
    private String miles;

    /**
     * The double fields start at 0.0, so an unset value cannot be told apart from a real zero.
     */
    private double fuelCoust;
    private double speed;
    private double maxSpeed;

    /**
     * oilHundreds, minHundred and maxHundred are stored separately; nothing here requires min ≤
     * value ≤ max.
     */
    private double oilHundreds;
    private double minHundred;
    private double maxHundred;

    public String getxData() {
        return xData;
    }

    public void setxData(String xData) {
        this.xData = xData;
    }

    public double getFuelCoust() {
        return fuelCoust;
    }

    public void setFuelCoust(double fuelCoust) {
        this.fuelCoust = fuelCoust;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public double getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(double maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public double getOilHundreds() {
        return oilHundreds;
    }

    public void setOilHundreds(double oilHundreds) {
        this.oilHundreds = oilHundreds;
    }

    public double getMinHundred() {
        return minHundred;
    }

    public void setMinHundred(double minHundred) {
        this.minHundred = minHundred;
    }

    public double getMaxHundred() {
        return maxHundred;
    }

    public void setMaxHundred(double maxHundred) {
        this.maxHundred = maxHundred;
    }

    public double getyData() {
        return yData;
    }

    public void setyData(double yData) {
        this.yData = yData;
    }


    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMiles() {
        return miles;
    }

    public void setMiles(String miles) {
        this.miles = miles;
    }
}
