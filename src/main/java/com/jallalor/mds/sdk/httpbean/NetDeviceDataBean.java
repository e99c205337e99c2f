package com.jallalor.mds.sdk.httpbean;

import java.util.List;


public class NetDeviceDataBean {
    private List<String> appdata;
    private String resultcode;
    private List<String> sdkdata;
    private String version;

    public List<String> getAppdata() {
        return appdata;
    }

    public String getResultcode() {
        return resultcode;
    }

    public List<String> getSdkdata() {
        return sdkdata;
    }

    public String getVersion() {
        return version;
    }
}
