/*
 * Holds six String fields, each with a plain getter and setter and no other logic. Whatever
 * structure obddata or obdinfo carry is not parsed here; they are stored as given.
 */
package com.jallalor.mds.sdk.obdproject.anche.bean;

/**
 * 上传数据参数实体类
 */
public class AnCheUploadOBDInforBean {
    private String nodeName = "";//节点名称

    private String hphm = "";
    private String rylx = "";
    /**
     * obdstart, obddata and obdinfo have no default, unlike nodeName, hphm and rylx, so an unset
     * one reads back as null rather than "".
     */
    private String obdstart;
    private String obddata;
    private String obdinfo;

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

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

    public String getObdstart() {
        return obdstart;
    }

    public void setObdstart(String obdstart) {
        this.obdstart = obdstart;
    }

    public String getObddata() {
        return obddata;
    }

    public void setObddata(String obddata) {
        this.obddata = obddata;
    }

    public String getObdinfo() {
        return obdinfo;
    }

    public void setObdinfo(String obdinfo) {
        this.obdinfo = obdinfo;
    }

}
