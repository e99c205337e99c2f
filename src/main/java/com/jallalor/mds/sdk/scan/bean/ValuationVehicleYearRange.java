/*
 * Holds minRegYear and maxRegYear as strings, not numbers, so a caller comparing them must parse
 * them first; both start null.
 */
package com.jallalor.mds.sdk.scan.bean;

public class ValuationVehicleYearRange {
    private String minRegYear;

    public String getMinRegYear() {
        return minRegYear;
    }

    public void setMinRegYear(String minRegYear) {
        this.minRegYear = minRegYear;
    }

    private String maxRegYear;

    public String getMaxRegYear() {
        return maxRegYear;
    }

    public void setMaxRegYear(String maxRegYear) {
        this.maxRegYear = maxRegYear;
    }
}
