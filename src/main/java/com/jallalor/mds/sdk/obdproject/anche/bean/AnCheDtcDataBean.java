/*
 * Holds four String fields, cmd, hphm, gzdm and rylx, each with a getter and setter and no logic;
 * all of them start as null.
 */
package com.jallalor.mds.sdk.obdproject.anche.bean;

public class AnCheDtcDataBean {
    private String cmd;
    private String hphm;
    /**
     * gzdm is the one field here that the other AnChe beans do not also declare.
     */
    private String gzdm;
    private String rylx;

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

    public String getGzdm() {
        return gzdm;
    }

    public void setGzdm(String gzdm) {
        this.gzdm = gzdm;
    }
}
