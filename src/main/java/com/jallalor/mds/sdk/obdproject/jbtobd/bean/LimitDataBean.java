/*
 * Holds the text fields of a limitdata element, the limit part of NewEnergyResultDataBean, with
 * one plain getter and setter per field. The twelve fields form four groups of three: a field
 * ending in no, one ending in code, and a value field.
 */
package com.jallalor.mds.sdk.obdproject.jbtobd.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("limitdata")
public class LimitDataBean {
    /**
     * This group and the three after it keep the same no, code and value order, which a maintainer
     * adding a group should follow.
     */
    private String maxvsubsysno = "";
    private String maxvsubsyscode = "";
    /**
     * Values are strings, so any number must be parsed by the reader; a new instance holds "" in
     * each field.
     */
    private String maxcellvolt = "";
    private String minvsubsysno = "";
    private String minvsubsyscode = "";
    private String mincellvolt = "";
    private String maxtempsysno = "";
    private String maxtempsyscode = "";
    private String maxtemperature = "";
    private String mintempsysno = "";
    private String mintempsyscode = "";
    /**
     * Fields map to child elements by their own names, since none carries a field alias.
     */
    private String mintemperature = "";

    public String getMaxvsubsysno() {
        return maxvsubsysno;
    }

    public void setMaxvsubsysno(String maxvsubsysno) {
        this.maxvsubsysno = maxvsubsysno;
    }

    public String getMaxvsubsyscode() {
        return maxvsubsyscode;
    }

    public void setMaxvsubsyscode(String maxvsubsyscode) {
        this.maxvsubsyscode = maxvsubsyscode;
    }

    public String getMaxcellvolt() {
        return maxcellvolt;
    }

    public void setMaxcellvolt(String maxcellvolt) {
        this.maxcellvolt = maxcellvolt;
    }

    public String getMinvsubsysno() {
        return minvsubsysno;
    }

    public void setMinvsubsysno(String minvsubsysno) {
        this.minvsubsysno = minvsubsysno;
    }

    public String getMinvsubsyscode() {
        return minvsubsyscode;
    }

    public void setMinvsubsyscode(String minvsubsyscode) {
        this.minvsubsyscode = minvsubsyscode;
    }

    public String getMincellvolt() {
        return mincellvolt;
    }

    public void setMincellvolt(String mincellvolt) {
        this.mincellvolt = mincellvolt;
    }

    public String getMaxtempsysno() {
        return maxtempsysno;
    }

    public void setMaxtempsysno(String maxtempsysno) {
        this.maxtempsysno = maxtempsysno;
    }

    public String getMaxtempsyscode() {
        return maxtempsyscode;
    }

    public void setMaxtempsyscode(String maxtempsyscode) {
        this.maxtempsyscode = maxtempsyscode;
    }

    /**
     * XStream reads and writes the fields directly, so the order of the accessors below, where
     * this one comes before getMaxtemperature, has no effect on the XML.
     */
    public String getMintempsyscode() {
        return mintempsyscode;
    }

    public void setMintempsyscode(String mintempsyscode) {
        this.mintempsyscode = mintempsyscode;
    }

    public String getMaxtemperature() {
        return maxtemperature;
    }

    public void setMaxtemperature(String maxtemperature) {
        this.maxtemperature = maxtemperature;
    }

    public String getMintempsysno() {
        return mintempsysno;
    }

    public void setMintempsysno(String mintempsysno) {
        this.mintempsysno = mintempsysno;
    }

    public String getMintemperature() {
        return mintemperature;
    }

    /**
     * Setters accept null and any text, with no range or format checks.
     */
    public void setMintemperature(String mintemperature) {
        this.mintemperature = mintemperature;
    }
}
