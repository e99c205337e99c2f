/*
 * Holds one diesel data-stream record as 24 string fields, which XStream writes to or reads from a
 * flat XML document with one child element per field. There is no logic here: each setter
 * overwrites its field and each getter returns it. Values are kept as text with no parsing or
 * range check, so the number format is up to whoever sets them. XStream reads and writes the
 * fields directly rather than through the accessors, so a value set here reaches the XML whether
 * or not its getter is public.
 */
package com.jallalor.mds.sdk.obdproject.anche.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Once annotations are processed, an instance maps to a root element whose children are named
 * exactly after the fields, so setting YMKD to 12 gives <YMKD>12</YMKD>.
 * ChiDaGasolineDataStreamBean uses the same alias, so the root name alone does not tell the two
 * layouts apart.
 */
@XStreamAlias("root")
public class ChiDaDieselDataStreamBean {
    /**
     * Every field starts as an empty string, so a reading never set is still written as an empty
     * element instead of being left out. If a setter is given null, that default is replaced and
     * XStream then omits the element.
     */
    private String YMKD = "";
    private String SPEED = "";
    private String GL = "";
    private String ZS = "";
    private String JQL = "";
    private String ZYYL = "";
    private String FDJPL = "";
    private String DYCGQND = "";
    private String LSPSL = "";
    private String PQWD = "";
    private String KLBJQYC = "";
    private String EGRKD = "";
    private String RYPSYL = "";
    private String FDJLQYWD = "";
    private String JYWD = "";
    private String MILZT = "";
    private String MILDLHXSJL = "";
    private String CLORFDJRZOBDYQ = "";
    private String ZDCLXC = "";
    private String PSKZYLB = "";
    private String ZYYLCGQB = "";
    private String CYJWLGLQGZ2CLY = "";
    private String DYHWCGQND = "";
    private String ZT = "";

    /**
     * The getters from here through getMILZT are private. Outside code can set these sixteen
     * values but cannot read them back from the bean, while serialization still picks them up from
     * the fields.
     */
    private String getYMKD() {
        return YMKD;
    }

    /**
     * Each setter stores the string exactly as given, with no trimming, format check or null
     * check.
     */
    public void setYMKD(String YMKD) {
        this.YMKD = YMKD;
    }

    private String getSPEED() {
        return SPEED;
    }

    public void setSPEED(String SPEED) {
        this.SPEED = SPEED;
    }

    private String getGL() {
        return GL;
    }

    public void setGL(String GL) {
        this.GL = GL;
    }

    private String getZS() {
        return ZS;
    }

    public void setZS(String ZS) {
        this.ZS = ZS;
    }

    private String getJQL() {
        return JQL;
    }

    public void setJQL(String JQL) {
        this.JQL = JQL;
    }

    private String getZYYL() {
        return ZYYL;
    }

    public void setZYYL(String ZYYL) {
        this.ZYYL = ZYYL;
    }

    private String getFDJPL() {
        return FDJPL;
    }

    public void setFDJPL(String FDJPL) {
        this.FDJPL = FDJPL;
    }

    private String getDYCGQND() {
        return DYCGQND;
    }

    public void setDYCGQND(String DYCGQND) {
        this.DYCGQND = DYCGQND;
    }

    private String getLSPSL() {
        return LSPSL;
    }

    public void setLSPSL(String LSPSL) {
        this.LSPSL = LSPSL;
    }

    private String getPQWD() {
        return PQWD;
    }

    public void setPQWD(String PQWD) {
        this.PQWD = PQWD;
    }

    private String getKLBJQYC() {
        return KLBJQYC;
    }

    public void setKLBJQYC(String KLBJQYC) {
        this.KLBJQYC = KLBJQYC;
    }

    private String getEGRKD() {
        return EGRKD;
    }

    public void setEGRKD(String EGRKD) {
        this.EGRKD = EGRKD;
    }

    private String getRYPSYL() {
        return RYPSYL;
    }

    public void setRYPSYL(String RYPSYL) {
        this.RYPSYL = RYPSYL;
    }

    private String getFDJLQYWD() {
        return FDJLQYWD;
    }

    public void setFDJLQYWD(String FDJLQYWD) {
        this.FDJLQYWD = FDJLQYWD;
    }

    private String getJYWD() {
        return JYWD;
    }

    public void setJYWD(String JYWD) {
        this.JYWD = JYWD;
    }

    private String getMILZT() {
        return MILZT;
    }

    public void setMILZT(String MILZT) {
        this.MILZT = MILZT;
    }

    /**
     * From here on the getters are public, so the last eight fields can be both read and written
     * by other classes.
     */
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

    public String getZDCLXC() {
        return ZDCLXC;
    }

    public void setZDCLXC(String ZDCLXC) {
        this.ZDCLXC = ZDCLXC;
    }

    public String getPSKZYLB() {
        return PSKZYLB;
    }

    public void setPSKZYLB(String PSKZYLB) {
        this.PSKZYLB = PSKZYLB;
    }

    public String getZYYLCGQB() {
        return ZYYLCGQB;
    }

    public void setZYYLCGQB(String ZYYLCGQB) {
        this.ZYYLCGQB = ZYYLCGQB;
    }

    public String getCYJWLGLQGZ2CLY() {
        return CYJWLGLQGZ2CLY;
    }

    public void setCYJWLGLQGZ2CLY(String CYJWLGLQGZ2CLY) {
        this.CYJWLGLQGZ2CLY = CYJWLGLQGZ2CLY;
    }

    public String getDYHWCGQND() {
        return DYHWCGQND;
    }

    public void setDYHWCGQND(String DYHWCGQND) {
        this.DYHWCGQND = DYHWCGQND;
    }

    public String getZT() {
        return ZT;
    }

    public void setZT(String ZT) {
        this.ZT = ZT;
    }
}
