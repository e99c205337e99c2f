/*
 * Holds one snapshot as a gpsVaild flag and eighteen string fields, all read-only. Apart from the
 * flag, every value is text, coordinates and counts included, so the caller parses what it needs.
 * Unlike CarLocation, it offers no parsing getter.
 */
package com.jallalor.cly.sdk.bean;

public class Monitor extends BaseBean {
    /**
     * Reads false by default; nothing in this class derives it from the coordinate strings.
     */
    private boolean gpsVaild;
    private String LATITUDE;
    private String LONGITUDE;
    private String OILREALTIME;
    private String SPEED;
    private String TIME;
    private String STATUS;
    private String OIL100KM;
    private String OIL;
    private String HARDACCELERATIONTIMES;
    private String RAPIDDECELERATIONTIMES;
    private String MILEAGE;
    private String RPM;
    private String VOLTAGE;
    private String TEMPERATURE;
    private String IDLELONG;
    private String DEPARTURETIME;
    /**
     * MAXIMUMSPEED and TOPSPEED are independent fields with separate getters, and neither is
     * computed from the other or from SPEED.
     */
    private String MAXIMUMSPEED;
    private String TOPSPEED;
    public boolean isGpsVaild() { return gpsVaild; }
    public String getLATITUDE() { return LATITUDE; }
    public String getLONGITUDE() { return LONGITUDE; }
    public String getOILREALTIME() { return OILREALTIME; }
    public String getSPEED() { return SPEED; }
    public String getTIME() { return TIME; }
    public String getSTATUS() { return STATUS; }
    public String getOIL100KM() { return OIL100KM; }
    public String getOIL() { return OIL; }
    public String getHARDACCELERATIONTIMES() { return HARDACCELERATIONTIMES; }
    public String getRAPIDDECELERATIONTIMES() { return RAPIDDECELERATIONTIMES; }
    public String getMILEAGE() { return MILEAGE; }
    public String getRPM() { return RPM; }
    public String getVOLTAGE() { return VOLTAGE; }
    public String getTEMPERATURE() { return TEMPERATURE; }
    public String getIDLELONG() { return IDLELONG; }
    public String getDEPARTURETIME() { return DEPARTURETIME; }
    public String getMAXIMUMSPEED() { return MAXIMUMSPEED; }
    public String getTOPSPEED() { return TOPSPEED; }
}
