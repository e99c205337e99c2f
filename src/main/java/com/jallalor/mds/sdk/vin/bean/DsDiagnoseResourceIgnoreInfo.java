package com.jallalor.mds.sdk.vin.bean;


public class DsDiagnoseResourceIgnoreInfo {
    private String brand;
    private String country;
    private String tag;
    private String url;
    private String version;

    public String getBrand() {
        return brand;
    }

    public String getCountry() {
        return country;
    }

    public String getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }
}
