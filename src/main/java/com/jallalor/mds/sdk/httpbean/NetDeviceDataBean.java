/*
 * Holds a device data answer: lists of NetAppData and NetSdkData, a text result code and a text
 * version.
 */
package com.jallalor.mds.sdk.httpbean;

import java.util.List;


public class NetDeviceDataBean {
    /**
     * Both lists are null until set and are kept by reference, so test them for null before
     * iterating.
     */
    private List<NetAppData> appdata;
    private String resultcode;
    private List<NetSdkData> sdkdata;
    private String version;

    public List<NetAppData> getAppdata() {
        return appdata;
    }

    public String getResultcode() {
        return resultcode;
    }

    public List<NetSdkData> getSdkdata() {
        return sdkdata;
    }

    public String getVersion() {
        return version;
    }

    public void setAppdata(List<NetAppData> appdata) {
        this.appdata = appdata;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public void setSdkdata(List<NetSdkData> sdkdata) {
        this.sdkdata = sdkdata;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
