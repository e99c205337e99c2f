/*
 * Bean with two strings, version and modelNum, each through a plain getter and setter; both start
 * null.
 */
package com.jallalor.mds.sdk.scan.bean;

public class FilterAttachmentInfo {
    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    private String modelNum;

    public String getModelNum() {
        return modelNum;
    }

    public void setModelNum(String modelNum) {
        this.modelNum = modelNum;
    }
}
