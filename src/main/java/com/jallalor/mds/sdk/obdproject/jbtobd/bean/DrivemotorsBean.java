/*
 * Holds the eight text fields of one item element, the entry type of the drivemotorslist in
 * NewEnergyDataStreamBean, with plain accessors and no conversion.
 */
package com.jallalor.mds.sdk.obdproject.jbtobd.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * The class alias gives each entry the element name item, so list entries are written and read
 * under that tag.
 */
@XStreamAlias("item")
public class DrivemotorsBean {
    /**
     * A new instance starts with all eight fields empty; numeric readings are kept as text and
     * callers must parse them.
     */
    private String drivemotorserial = "";
    private String drivemotorstate = "";
    private String drmotorcontrtemp = "";
    private String drmotorrpm = "";
    private String drmotornm = "";
    private String drmotortemp = "";
    private String motorcontrvolt = "";
    private String motorcontrcurrent = "";

    public String getDrivemotorserial() {
        return drivemotorserial;
    }

    /**
     * Setters store what they are given without trimming or validation, null included.
     */
    public void setDrivemotorserial(String drivemotorserial) {
        this.drivemotorserial = drivemotorserial;
    }

    public String getDrivemotorstate() {
        return drivemotorstate;
    }

    public void setDrivemotorstate(String drivemotorstate) {
        this.drivemotorstate = drivemotorstate;
    }

    public String getDrmotorcontrtemp() {
        return drmotorcontrtemp;
    }

    public void setDrmotorcontrtemp(String drmotorcontrtemp) {
        this.drmotorcontrtemp = drmotorcontrtemp;
    }

    public String getDrmotorrpm() {
        return drmotorrpm;
    }

    public void setDrmotorrpm(String drmotorrpm) {
        this.drmotorrpm = drmotorrpm;
    }

    public String getDrmotornm() {
        return drmotornm;
    }

    public void setDrmotornm(String drmotornm) {
        this.drmotornm = drmotornm;
    }

    public String getDrmotortemp() {
        return drmotortemp;
    }

    public void setDrmotortemp(String drmotortemp) {
        this.drmotortemp = drmotortemp;
    }

    public String getMotorcontrvolt() {
        return motorcontrvolt;
    }

    public void setMotorcontrvolt(String motorcontrvolt) {
        this.motorcontrvolt = motorcontrvolt;
    }

    public String getMotorcontrcurrent() {
        return motorcontrcurrent;
    }

    public void setMotorcontrcurrent(String motorcontrcurrent) {
        this.motorcontrcurrent = motorcontrcurrent;
    }
}
