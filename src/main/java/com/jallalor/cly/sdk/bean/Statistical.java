/*
 * Holds five read-only string fields, plus startTime and endTime strings that have setters.
 */
package com.jallalor.cly.sdk.bean;

public class Statistical extends BaseBean {
    /**
     * Every value here is text, so summing or comparing needs parsing, and each one stays null
     * until filled.
     */
    private String TOTALMILEAGE;
    private String TOTALFUELCONSUMPTION;
    private String TOTALFUELCOSTS;
    private String HARDACCELERATIONTIMES;
    private String RAPIDDECELERATIONTIMES;
    private String startTime;
    private String endTime;
    public String getTOTALMILEAGE() { return TOTALMILEAGE; }
    public String getTOTALFUELCONSUMPTION() { return TOTALFUELCONSUMPTION; }
    public String getTOTALFUELCOSTS() { return TOTALFUELCOSTS; }
    public String getHARDACCELERATIONTIMES() { return HARDACCELERATIONTIMES; }
    public String getRAPIDDECELERATIONTIMES() { return RAPIDDECELERATIONTIMES; }
    public String getStartTime() { return startTime; }
    public String getEndTime() { return endTime; }
    /**
     * Setting the bounds leaves the five other fields unchanged; they are stored side by side with
     * no link between them.
     */
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
}
