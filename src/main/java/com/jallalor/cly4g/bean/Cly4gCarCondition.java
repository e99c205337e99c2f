/*
 * Carries a snapshot of vehicle condition figures, such as total and cruising mileage, average and
 * top speed, battery voltage, remaining oil, fault code count and collection time. All of them are
 * strings kept exactly as received. Any arithmetic needs the caller to parse them and to handle
 * null or non-numeric text.
 */
package com.jallalor.cly4g.bean;

public class Cly4gCarCondition {
    private String totalMileage;//总里程（公里）

    /**
     * Unlike most fields here, this one has no unit note, and this class does not fix its text
     * format.
     */
    private String collectTime;

    private String avgSpeed;//平均时速（Km/h）

    private String maxSpeed;//最高时速（Km/h）

    private String multipleOfEarth;//接入地倍数

    private String voltage;//	电瓶电压值

    private String oilRemain;//	剩余油量

    private String enduranceMileage;//续航里程（公里）

    /**
     * A count held as text; Integer.parseInt throws NumberFormatException on it if it is null or
     * not a whole number.
     */
    private String faultCodeCount;//故障码数量

    public String getTotalMileage() {
        return totalMileage;
    }

    public void setTotalMileage(String totalMileage) {
        this.totalMileage = totalMileage;
    }

    public String getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(String collectTime) {
        this.collectTime = collectTime;
    }

    public String getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(String avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public String getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(String maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public String getMultipleOfEarth() {
        return multipleOfEarth;
    }

    public void setMultipleOfEarth(String multipleOfEarth) {
        this.multipleOfEarth = multipleOfEarth;
    }

    public String getVoltage() {
        return voltage;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }

    public String getOilRemain() {
        return oilRemain;
    }

    public void setOilRemain(String oilRemain) {
        this.oilRemain = oilRemain;
    }

    public String getEnduranceMileage() {
        return enduranceMileage;
    }

    public void setEnduranceMileage(String enduranceMileage) {
        this.enduranceMileage = enduranceMileage;
    }

    public String getFaultCodeCount() {
        return faultCodeCount;
    }

    public void setFaultCodeCount(String faultCodeCount) {
        this.faultCodeCount = faultCodeCount;
    }
}
