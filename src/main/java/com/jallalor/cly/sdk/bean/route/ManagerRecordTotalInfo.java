/*
 * Totals a list of DrivelLog trips into six running sums: travel time, mileage, fuel consumption,
 * fuel cost, hard accelerations and totalRap. Call cacl first, because until then every getter
 * returns 0.
 */
package com.jallalor.cly.sdk.bean.route;

import com.jallalor.cly.sdk.bean.DrivelLog;
import java.io.Serializable;
import java.util.List;

public class ManagerRecordTotalInfo implements Serializable {
    private double totalTravelTime;
    private double totalMileage;
    private double totalFuelconsumption;
    private double totalFuelcost;
    private double totalHardAcc;
    private int totalRap;
    public double getTotalTravelTime() { return totalTravelTime; }
    public double getTotalMileage() { return totalMileage; }
    public double getTotalFuelconsumption() { return totalFuelconsumption; }
    public double getTotalFuelcost() { return totalFuelcost; }
    public double getTotalHardAcc() { return totalHardAcc; }
    public int getTotalRap() { return totalRap; }
    /** Sums the trips of the list (numbers the server sends as text; a missing one counts 0). */
    public void cacl(List<DrivelLog> logs) {
        // Resetting first makes cacl repeatable. A second call replaces the totals instead of
        // adding to them, and a null list leaves every total at zero.
        totalTravelTime = totalMileage = totalFuelconsumption = totalFuelcost = totalHardAcc = 0;
        totalRap = 0;
        if (logs == null) return;
        // A null element in logs throws NullPointerException at its first getter call.
        for (DrivelLog l : logs) {
            totalTravelTime += num(l.getTRAVELTIME());
            totalMileage += num(l.getMILEAGE());
            totalFuelconsumption += num(l.getFUELCONSUMPTION());
            totalFuelcost += num(l.getFUELCOSTS());
            totalHardAcc += num(l.getHARDACCELERATIONTIMES());
            // The cast truncates each trip before adding, so "2.9" and "1.5" give 3, not 4.
            // totalHardAcc keeps its fractions.
            totalRap += (int) num(l.getRAPIDDECELERATIONTIMES());
        }
    }
    /**
     * Turns one text field into a double. null gives 0, " 12.5 " gives 12.5, and text that does
     * not parse, such as "abc" or "", gives 0 instead of throwing.
     */
    private static double num(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
