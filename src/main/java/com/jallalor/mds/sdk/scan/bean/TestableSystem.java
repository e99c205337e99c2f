/*
 * Plain mutable holder for one testable system entry, with a getter and setter pair for seven of
 * its string fields. It is not Parcelable, and nothing is checked or derived.
 */
package com.jallalor.mds.sdk.scan.bean;

public class TestableSystem {


    /**
     * Every String field starts null until its setter is called.
     */
    private String systemCode;
    private String systemName;
    private String vciPath;
    private String attachment;
    private String maskCode;
    private String modelNum;
    private String captionEn;
    private String actionPath;
    private String caption;
    private String digest;
    /**
     * order is a primitive int, so an unset order reads as 0 rather than null.
     */
    private int order;

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getVciPath() {
        return vciPath;
    }

    public void setVciPath(String vciPath) {
        this.vciPath = vciPath;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getMaskCode() {
        return maskCode;
    }

    public void setMaskCode(String maskCode) {
        this.maskCode = maskCode;
    }

    public String getModelNum() {
        return modelNum;
    }

    public void setModelNum(String modelNum) {
        this.modelNum = modelNum;
    }

    public String getCaptionEn() {
        return captionEn;
    }

    public void setCaptionEn(String captionEn) {
        this.captionEn = captionEn;
    }



}
