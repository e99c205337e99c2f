/*
 * Holds nine String fields, from cmd through testTimes, each with a plain getter and setter and no
 * other logic. Every field starts as null, unlike AnCheDataStreamBean, which defaults its fields
 * to empty strings.
 */
package com.jallalor.mds.sdk.obdproject.anche.bean;

public class AnCheAppearanceCheckBean {

    /**
     * cmd, hphm and rylx recur across the AnChe beans here and are declared afresh in each one.
     */
    private String cmd;
    private String hphm;
    private String cylsh;
    private String wgjc;
    private String wgjcjg;
    private String cyyj;
    private String sdsrlc;
    private String rylx;
    /**
     * testTimes is text, so the caller must parse any count it holds before doing arithmetic with
     * it.
     */
    private String testTimes;

    public String getHphm() {
        return hphm;
    }

    public void setHphm(String hphm) {
        this.hphm = hphm;
    }

    public String getRylx() {
        return rylx;
    }

    public void setRylx(String rylx) {
        this.rylx = rylx;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getWgjc() {
        return wgjc;
    }

    public void setWgjc(String wgjc) {
        this.wgjc = wgjc;
    }

    public String getWgjcjg() {
        return wgjcjg;
    }

    public void setWgjcjg(String wgjcjg) {
        this.wgjcjg = wgjcjg;
    }

    public String getCyyj() {
        return cyyj;
    }

    public void setCyyj(String cyyj) {
        this.cyyj = cyyj;
    }

    public String getSdsrlc() {
        return sdsrlc;
    }

    public void setSdsrlc(String sdsrlc) {
        this.sdsrlc = sdsrlc;
    }

    public String getTestTimes() {
        return testTimes;
    }

    public void setTestTimes(String testTimes) {
        this.testTimes = testTimes;
    }

    public String getCylsh() {
        return cylsh;
    }

    public void setCylsh(String cylsh) {
        this.cylsh = cylsh;
    }
}
