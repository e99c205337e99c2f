package com.jallalor.mds.sdk.vin.bean;


public class ClientPartInfo {
    private String index;
    private String size;
    private String url;
    private String verifyValue;

    public String getIndex() {
        return index;
    }

    public String getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public String getVerifyValue() {
        return verifyValue;
    }
}
