/*
 * Holds one entry as thirteen string fields with getters only, so every value arrives as text for
 * the caller to parse. It is Serializable and is the element type of the list in DrivelLogs.
 */
package com.jallalor.cly.sdk.bean;

import java.io.Serializable;

public class DrivelLog implements Serializable {
    /**
     * No setter exists for any field, so an instance built with new returns null from every
     * getter.
     */
    private String HUNDREDKILOMETERS;
    private String DEPARTURETIME;
    private String ARRIVALTIME;
    private String MILEAGE;
    private String FUELCONSUMPTION;
    private String TRAVELTIME;
    private String FROM;
    private String DESTINANTION;
    private String ID;
    private String IDLELONG;
    private String FUELCOSTS;
    private String HARDACCELERATIONTIMES;
    private String RAPIDDECELERATIONTIMES;
    public String getHUNDREDKILOMETERS() { return HUNDREDKILOMETERS; }
    public String getDEPARTURETIME() { return DEPARTURETIME; }
    public String getARRIVALTIME() { return ARRIVALTIME; }
    public String getMILEAGE() { return MILEAGE; }
    public String getFUELCONSUMPTION() { return FUELCONSUMPTION; }
    public String getTRAVELTIME() { return TRAVELTIME; }
    public String getFROM() { return FROM; }
    public String getDESTINANTION() { return DESTINANTION; }
    /**
     * ID is a string, so compare entries with equals, not ==.
     */
    public String getID() { return ID; }
    public String getIDLELONG() { return IDLELONG; }
    public String getFUELCOSTS() { return FUELCOSTS; }
    public String getHARDACCELERATIONTIMES() { return HARDACCELERATIONTIMES; }
    public String getRAPIDDECELERATIONTIMES() { return RAPIDDECELERATIONTIMES; }
}
