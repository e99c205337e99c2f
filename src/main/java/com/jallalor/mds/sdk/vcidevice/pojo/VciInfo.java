package com.jallalor.mds.sdk.vcidevice.pojo;


public class VciInfo {
    private String appVersion;
    private String pcbVersion;
    private String sdkVersion;
    private String snName;

    public String getAppVersion() {
        return appVersion;
    }

    public String getPcbVersion() {
        return pcbVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getSnName() {
        return snName;
    }
}
