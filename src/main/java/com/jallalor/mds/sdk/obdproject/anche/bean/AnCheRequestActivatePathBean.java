/*
 * Holds cmd, rylx and hphm as Strings that start as null, each with a plain getter and setter.
 */
package com.jallalor.mds.sdk.obdproject.anche.bean;

/**
 * AnCheResponseActivatePathBean declares its own copies of these same three fields.
 */
public class AnCheRequestActivatePathBean {
    private String cmd;
    private String rylx;
    private String hphm;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getRylx() {
        return rylx;
    }

    public void setRylx(String rylx) {
        this.rylx = rylx;
    }

    public String getHphm() {
        return hphm;
    }

    public void setHphm(String hphm) {
        this.hphm = hphm;
    }


}
