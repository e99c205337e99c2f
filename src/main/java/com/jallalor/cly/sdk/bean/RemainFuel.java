/*
 * Wraps a list of OIL readings with startTime and endTime strings; the two bounds have setters but
 * the list does not.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class RemainFuel extends BaseBean {
    private List<OIL> OILDATA;
    private String startTime;
    private String endTime;
    /**
     * Returns the stored list itself, which is null until the field is filled.
     */
    public List<OIL> getOILDATA() { return OILDATA; }
    public String getStartTime() { return startTime; }
    public String getEndTime() { return endTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
}
