/*
 * Adds eight String fields to whatever AnCheResponseBean declares: cmd, hphm, rylx, brandPath,
 * actionPath, country, caption and reserve. Each has a plain getter and setter, and all start as
 * null.
 */
package com.jallalor.mds.sdk.obdproject.anche.bean;

public class AnCheResponseActivatePathBean extends AnCheResponseBean {

    /**
     * These private fields are separate from any field of the same name in AnCheResponseBean; the
     * accessors below read and write only these copies.
     */
    private String cmd;
    private String hphm;
    private String rylx;
    /**
     * brandPath and actionPath are stored exactly as given; nothing here checks, splits or joins
     * them.
     */
    private String brandPath;
    private String actionPath;
    private String country;
    private String caption;
    private String reserve;

    public String getCmd() {
        return cmd;
    }

    public String getHphm() {
        return hphm;
    }

    public void setHphm(String hphm) {
        this.hphm = hphm;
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

    public String getBrandPath() {
        return brandPath;
    }

    public void setBrandPath(String brandPath) {
        this.brandPath = brandPath;
    }

    public String getActionPath() {
        return actionPath;
    }

    public void setActionPath(String actionPath) {
        this.actionPath = actionPath;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getReserve() {
        return reserve;
    }

    public void setReserve(String reserve) {
        this.reserve = reserve;
    }

}
