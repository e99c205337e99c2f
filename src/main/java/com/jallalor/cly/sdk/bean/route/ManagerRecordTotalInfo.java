package com.jallalor.cly.sdk.bean.route;

import java.io.Serializable;

public class ManagerRecordTotalInfo implements Serializable {
    private int totalTravelTime;
    private int totalMileage;
    private int totalFuelconsumption;
    private String totalFuelcost;
    private int totalHardAcc;
    private int totalRap;
    public int getTotalTravelTime() { return totalTravelTime; }
    public int getTotalMileage() { return totalMileage; }
    public int getTotalFuelconsumption() { return totalFuelconsumption; }
    public String getTotalFuelcost() { return totalFuelcost; }
    public int getTotalHardAcc() { return totalHardAcc; }
    public int getTotalRap() { return totalRap; }
}
