/*
 * Holds the text fields of an XStream-mapped alarmdata element, with one plain getter and setter
 * per field and no parsing or checks. XStream matches fields to child elements by name, because no
 * field has its own alias.
 */
package com.jallalor.mds.sdk.obdproject.jbtobd.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * The class alias names the element alarmdata, which matches the field alias
 * NewEnergyResultDataBean uses for its alarm part.
 */
@XStreamAlias("alarmdata")
public class AlarmDataBean {
    /**
     * An instance made with new starts with every field as an empty string, so getters on a fresh
     * object return "" rather than null.
     */
    private String maxalarmlevel = "";
    private String alarmsign = "";
    /**
     * The four faultinforn fields, with suffixes a to d, each have a matching field ending in code
     * just below.
     */
    private String faultinforna = "";
    private String faultinfornacode = "";
    private String faultinfornb = "";
    private String faultinfornbcode = "";
    private String faultinfornc = "";
    private String faultinfornccode = "";
    private String faultinfornd = "";
    private String faultinforndcode = "";

    public String getMaxalarmlevel() {
        return maxalarmlevel;
    }

    /**
     * Setters store any value as given, null included, so a caller can replace the empty default
     * with null.
     */
    public void setMaxalarmlevel(String maxalarmlevel) {
        this.maxalarmlevel = maxalarmlevel;
    }

    public String getAlarmsign() {
        return alarmsign;
    }

    public void setAlarmsign(String alarmsign) {
        this.alarmsign = alarmsign;
    }

    public String getFaultinforna() {
        return faultinforna;
    }

    public void setFaultinforna(String faultinforna) {
        this.faultinforna = faultinforna;
    }

    public String getFaultinfornacode() {
        return faultinfornacode;
    }

    public void setFaultinfornacode(String faultinfornacode) {
        this.faultinfornacode = faultinfornacode;
    }

    public String getFaultinfornb() {
        return faultinfornb;
    }

    public void setFaultinfornb(String faultinfornb) {
        this.faultinfornb = faultinfornb;
    }

    public String getFaultinfornbcode() {
        return faultinfornbcode;
    }

    public void setFaultinfornbcode(String faultinfornbcode) {
        this.faultinfornbcode = faultinfornbcode;
    }

    public String getFaultinfornc() {
        return faultinfornc;
    }

    public void setFaultinfornc(String faultinfornc) {
        this.faultinfornc = faultinfornc;
    }

    public String getFaultinfornccode() {
        return faultinfornccode;
    }

    public void setFaultinfornccode(String faultinfornccode) {
        this.faultinfornccode = faultinfornccode;
    }

    public String getFaultinfornd() {
        return faultinfornd;
    }

    public void setFaultinfornd(String faultinfornd) {
        this.faultinfornd = faultinfornd;
    }

    public String getFaultinforndcode() {
        return faultinforndcode;
    }

    public void setFaultinforndcode(String faultinforndcode) {
        this.faultinforndcode = faultinforndcode;
    }
}
