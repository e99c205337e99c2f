/*
 * Holds the text fields of an rdtdate element, the single data block inside
 * NewEnergyDataStreamBean, with one plain getter and setter per field. Nothing is parsed,
 * converted or checked: every reading stays a string, and callers decide how to read numbers and
 * states. Field names map directly to child element names, since none has a field alias.
 */
package com.jallalor.mds.sdk.obdproject.jbtobd.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * The class alias matches the field alias NewEnergyDataStreamBean uses for its rdtdate part.
 */
@XStreamAlias("rdtdate")
public class RdtdateBean {
    /**
     * Every field of a new instance starts as an empty string, so an empty value marks a field
     * that was never set.
     */
    private String drivemotorsno = "";
    private String engstate = "";
    private String crankshaftspeed = "";
    private String fuelrate = "";
    private String carstate = "";
    private String batterystate = "";
    private String runstate = "";
    private String speed = "";
    private String odo = "";
    /**
     * The allvoltage, allcurrent and soc values are plain text, with no unit or scale applied
     * here.
     */
    private String allvoltage = "";
    private String allcurrent = "";
    private String soc = "";
    private String dcdc = "";
    private String gear = "";
    private String resistance = "";
    /**
     * The fuelcell fields form a group of three; like the rest, they are stored and returned
     * unchanged.
     */
    private String fuelcellvolt = "";
    private String fuelcellcurrent = "";
    private String fuelcellrate = "";
    /**
     * The fueltempprobes and probetemp fields are kept as separate strings, and this class does
     * not relate one to the other.
     */
    private String fueltempprobes = "";
    private String probetemp = "";
    /**
     * The six hydrogen fields come in pairs for temp, conc and pres, each max value paired with a
     * field ending in probes or no.
     */
    private String hydrogenmaxtemp = "";
    private String hydrogenmaxprobes = "";
    private String hydrogenmaxconc = "";
    private String hydrogenmaxconcno = "";
    private String hydrogenmaxpres = "";
    private String hydrogenmaxpresno = "";
    /**
     * The last field; a new field added below this still needs its own getter and setter, because
     * the class has no generic accessor.
     */
    private String pressuredcdc = "";

    /**
     * Getters return the stored string unchanged: "" on a fresh object, or whatever a setter or
     * XStream last put there.
     */
    public String getDrivemotorsno() {
        return drivemotorsno;
    }

    /**
     * Setters accept null and any text, so code that reads these fields should not assume a
     * non-null value once a setter has been used.
     */
    public void setDrivemotorsno(String drivemotorsno) {
        this.drivemotorsno = drivemotorsno;
    }

    public String getEngstate() {
        return engstate;
    }

    public void setEngstate(String engstate) {
        this.engstate = engstate;
    }

    public String getCrankshaftspeed() {
        return crankshaftspeed;
    }

    public void setCrankshaftspeed(String crankshaftspeed) {
        this.crankshaftspeed = crankshaftspeed;
    }

    public String getFuelrate() {
        return fuelrate;
    }

    public void setFuelrate(String fuelrate) {
        this.fuelrate = fuelrate;
    }

    public String getCarstate() {
        return carstate;
    }

    public void setCarstate(String carstate) {
        this.carstate = carstate;
    }

    public String getBatterystate() {
        return batterystate;
    }

    public void setBatterystate(String batterystate) {
        this.batterystate = batterystate;
    }

    public String getRunstate() {
        return runstate;
    }

    public void setRunstate(String runstate) {
        this.runstate = runstate;
    }

    /**
     * Speed, like every reading here, is text; a value such as "60" must be parsed by the caller.
     */
    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getOdo() {
        return odo;
    }

    public void setOdo(String odo) {
        this.odo = odo;
    }

    public String getAllvoltage() {
        return allvoltage;
    }

    public void setAllvoltage(String allvoltage) {
        this.allvoltage = allvoltage;
    }

    public String getAllcurrent() {
        return allcurrent;
    }

    public void setAllcurrent(String allcurrent) {
        this.allcurrent = allcurrent;
    }

    public String getSoc() {
        return soc;
    }

    public void setSoc(String soc) {
        this.soc = soc;
    }

    public String getDcdc() {
        return dcdc;
    }

    public void setDcdc(String dcdc) {
        this.dcdc = dcdc;
    }

    public String getGear() {
        return gear;
    }

    public void setGear(String gear) {
        this.gear = gear;
    }

    public String getResistance() {
        return resistance;
    }

    public void setResistance(String resistance) {
        this.resistance = resistance;
    }

    public String getFuelcellvolt() {
        return fuelcellvolt;
    }

    public void setFuelcellvolt(String fuelcellvolt) {
        this.fuelcellvolt = fuelcellvolt;
    }

    public String getFuelcellcurrent() {
        return fuelcellcurrent;
    }

    public void setFuelcellcurrent(String fuelcellcurrent) {
        this.fuelcellcurrent = fuelcellcurrent;
    }

    public String getFuelcellrate() {
        return fuelcellrate;
    }

    public void setFuelcellrate(String fuelcellrate) {
        this.fuelcellrate = fuelcellrate;
    }

    public String getFueltempprobes() {
        return fueltempprobes;
    }

    public void setFueltempprobes(String fueltempprobes) {
        this.fueltempprobes = fueltempprobes;
    }

    public String getProbetemp() {
        return probetemp;
    }

    public void setProbetemp(String probetemp) {
        this.probetemp = probetemp;
    }

    public String getHydrogenmaxtemp() {
        return hydrogenmaxtemp;
    }

    public void setHydrogenmaxtemp(String hydrogenmaxtemp) {
        this.hydrogenmaxtemp = hydrogenmaxtemp;
    }

    public String getHydrogenmaxprobes() {
        return hydrogenmaxprobes;
    }

    public void setHydrogenmaxprobes(String hydrogenmaxprobes) {
        this.hydrogenmaxprobes = hydrogenmaxprobes;
    }

    public String getHydrogenmaxconc() {
        return hydrogenmaxconc;
    }

    public void setHydrogenmaxconc(String hydrogenmaxconc) {
        this.hydrogenmaxconc = hydrogenmaxconc;
    }

    public String getHydrogenmaxconcno() {
        return hydrogenmaxconcno;
    }

    public void setHydrogenmaxconcno(String hydrogenmaxconcno) {
        this.hydrogenmaxconcno = hydrogenmaxconcno;
    }

    public String getHydrogenmaxpres() {
        return hydrogenmaxpres;
    }

    public void setHydrogenmaxpres(String hydrogenmaxpres) {
        this.hydrogenmaxpres = hydrogenmaxpres;
    }

    public String getHydrogenmaxpresno() {
        return hydrogenmaxpresno;
    }

    public void setHydrogenmaxpresno(String hydrogenmaxpresno) {
        this.hydrogenmaxpresno = hydrogenmaxpresno;
    }

    public String getPressuredcdc() {
        return pressuredcdc;
    }

    /**
     * Stores the value as given; no field in this class depends on another, so setters can be
     * called in any order.
     */
    public void setPressuredcdc(String pressuredcdc) {
        this.pressuredcdc = pressuredcdc;
    }
}
