/*
 * Wraps a list of Voltage readings with startTime and endTime strings.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class Battery extends BaseBean {
    /**
     * Has no setter, and getVOLTAGEDATA returns this same list, so edits made through it change
     * this object.
     */
    private List<Voltage> VOLTAGEDATA;
    private String startTime;
    private String endTime;
    public List<Voltage> getVOLTAGEDATA() { return VOLTAGEDATA; }
    public String getStartTime() { return startTime; }
    public String getEndTime() { return endTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
}
