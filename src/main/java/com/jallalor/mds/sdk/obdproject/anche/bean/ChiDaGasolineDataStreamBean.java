/*
 * Holds one gasoline data-stream record as 15 string fields, which XStream maps to a flat XML
 * document with one child element per field. Every getter and setter is public and does nothing
 * but read or overwrite its field. Values stay as unparsed text.
 */
package com.jallalor.mds.sdk.obdproject.anche.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * This is the same root alias as ChiDaDieselDataStreamBean, so the class chosen when reading, not
 * the element name, decides which set of fields is filled.
 */
@XStreamAlias("root")
public class ChiDaGasolineDataStreamBean {
    /**
     * An empty-string default makes each unset reading appear as an empty element rather than
     * vanish. Storing null through a setter removes that element from the output.
     */
    private String JQMJDKD = "";
    private String JSFHZ = "";
    private String QYCGQXH = "";
    private String GLKQXS = "";
    /**
     * SPEED, ZS, JQL, FDJLQYWD, JYWD, MILZT, MILDLHXSJL, CLORFDJRZOBDYQ and ZT have the same names
     * as diesel fields, so those nine elements carry identical tags in both layouts.
     */
    private String SPEED = "";
    private String ZS = "";
    private String JQL = "";
    private String JQYL = "";
    /**
     * QYCGQXHMA is a separate field from QYCGQXH, so the two are written as two distinct elements.
     */
    private String QYCGQXHMA = "";
    private String FDJLQYWD = "";
    private String JYWD = "";
    private String MILZT = "";
    private String MILDLHXSJL = "";
    private String CLORFDJRZOBDYQ = "";
    private String ZT = "";

    public String getJQMJDKD() {
        return JQMJDKD;
    }

    public void setJQMJDKD(String JQMJDKD) {
        this.JQMJDKD = JQMJDKD;
    }

    public String getJSFHZ() {
        return JSFHZ;
    }

    public void setJSFHZ(String JSFHZ) {
        this.JSFHZ = JSFHZ;
    }

    public String getQYCGQXH() {
        return QYCGQXH;
    }

    public void setQYCGQXH(String QYCGQXH) {
        this.QYCGQXH = QYCGQXH;
    }

    public String getGLKQXS() {
        return GLKQXS;
    }

    public void setGLKQXS(String GLKQXS) {
        this.GLKQXS = GLKQXS;
    }

    public String getSPEED() {
        return SPEED;
    }

    public void setSPEED(String SPEED) {
        this.SPEED = SPEED;
    }

    public String getZS() {
        return ZS;
    }

    public void setZS(String ZS) {
        this.ZS = ZS;
    }

    public String getJQL() {
        return JQL;
    }

    public void setJQL(String JQL) {
        this.JQL = JQL;
    }

    public String getJQYL() {
        return JQYL;
    }

    public void setJQYL(String JQYL) {
        this.JQYL = JQYL;
    }

    public String getQYCGQXHMA() {
        return QYCGQXHMA;
    }

    public void setQYCGQXHMA(String QYCGQXHMA) {
        this.QYCGQXHMA = QYCGQXHMA;
    }

    public String getFDJLQYWD() {
        return FDJLQYWD;
    }

    public void setFDJLQYWD(String FDJLQYWD) {
        this.FDJLQYWD = FDJLQYWD;
    }

    public String getJYWD() {
        return JYWD;
    }

    public void setJYWD(String JYWD) {
        this.JYWD = JYWD;
    }

    public String getMILZT() {
        return MILZT;
    }

    public void setMILZT(String MILZT) {
        this.MILZT = MILZT;
    }

    public String getMILDLHXSJL() {
        return MILDLHXSJL;
    }

    public void setMILDLHXSJL(String MILDLHXSJL) {
        this.MILDLHXSJL = MILDLHXSJL;
    }

    public String getCLORFDJRZOBDYQ() {
        return CLORFDJRZOBDYQ;
    }

    public void setCLORFDJRZOBDYQ(String CLORFDJRZOBDYQ) {
        this.CLORFDJRZOBDYQ = CLORFDJRZOBDYQ;
    }

    public String getZT() {
        return ZT;
    }

    public void setZT(String ZT) {
        this.ZT = ZT;
    }
}
