/*
 * String bean with three fields, dateScope, modelNum and vds, each through a plain getter and
 * setter; nothing is validated, and all start null.
 */
package com.jallalor.mds.sdk.scan.bean;

public class CarDateScopeInfo {
    private String dateScope;

    public String getDateScope() {
        return dateScope;
    }

    public void setDateScope(String dateScope) {
        this.dateScope = dateScope;
    }

    private String modelNum;

    public String getModelNum() {
        return modelNum;
    }

    public void setModelNum(String modelNum) {
        this.modelNum = modelNum;
    }

    private String vds;

    public String getVds() {
        return vds;
    }

    public void setVds(String vds) {
        this.vds = vds;
    }
}
