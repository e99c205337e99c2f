/*
 * Wraps a list of DrivelLog entries with startTime and endTime strings, which have setters while
 * the list does not.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class DrivelLogs extends BaseBean {
    private List<DrivelLog> DRIVELLOGS;
    private String startTime;
    private String endTime;
    /**
     * Returns the stored list reference, which is null until the field is filled.
     */
    public List<DrivelLog> getDRIVELLOGS() { return DRIVELLOGS; }
    public String getStartTime() { return startTime; }
    public String getEndTime() { return endTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
}
