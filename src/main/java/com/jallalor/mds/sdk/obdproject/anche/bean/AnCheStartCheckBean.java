/*
 * Holds seven String fields, cmd, hphm, kssj, obdczy, obdsbbh, obdjcxh and rylx. Each is null
 * until set, with plain accessors and no other logic.
 */
package com.jallalor.mds.sdk.obdproject.anche.bean;

public class AnCheStartCheckBean {

    private String cmd;
    private String hphm;
    /**
     * kssj is kept as plain text, with no format check or parsing.
     */
    private String kssj;
    private String obdczy;
    private String obdsbbh;
    private String obdjcxh;
    private String rylx;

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

    public String getKssj() {
        return kssj;
    }

    public void setKssj(String kssj) {
        this.kssj = kssj;
    }

    public String getObdczy() {
        return obdczy;
    }

    public void setObdczy(String obdczy) {
        this.obdczy = obdczy;
    }

    /**
     * Accessors for obdjcxh come before those for obdsbbh, the reverse of the field order; this
     * has no effect on behaviour.
     */
    public String getObdjcxh() {
        return obdjcxh;
    }

    public void setObdjcxh(String obdjcxh) {
        this.obdjcxh = obdjcxh;
    }

    public String getObdsbbh() {
        return obdsbbh;
    }

    public void setObdsbbh(String obdsbbh) {
        this.obdsbbh = obdsbbh;
    }
}
