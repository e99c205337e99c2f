/*
 * Holds thirteen string fields with getters only, so every value, numeric or not, arrives as text
 * and the caller must parse it. No setters exist, so a new instance returns null from every getter
 * until its fields are filled.
 */
package com.jallalor.cly.sdk.bean;

public class CarCondition extends BaseBean {
    private String VOLTAGE;
    private String FAULT;
    private String OIL;
    private String FUELCONSUMPTION100;
    private String FUELCOSTS;
    private String MILE;
    private String SUM_KM;
    private String SUM_OIL;
    private String AVESPEED;
    private String TOPSPEED;
    private String STARTTIME;
    private String DATATIME;
    private String KILOMETER;
    public String getVOLTAGE() { return VOLTAGE; }
    public String getFAULT() { return FAULT; }
    public String getOIL() { return OIL; }
    public String getFUELCONSUMPTION100() { return FUELCONSUMPTION100; }
    public String getFUELCOSTS() { return FUELCOSTS; }
    public String getMILE() { return MILE; }
    public String getSUM_KM() { return SUM_KM; }
    public String getSUM_OIL() { return SUM_OIL; }
    public String getAVESPEED() { return AVESPEED; }
    /**
     * Returns the raw AVESPEED string, the same value as getAVESPEED, with no parsing done here,
     * so null stays null.
     */
    public String getAVESPEEDDouble() { return AVESPEED; }
    public String getTOPSPEED() { return TOPSPEED; }
    public String getSTARTTIME() { return STARTTIME; }
    public String getDATATIME() { return DATATIME; }
    public String getKILOMETER() { return KILOMETER; }
}
