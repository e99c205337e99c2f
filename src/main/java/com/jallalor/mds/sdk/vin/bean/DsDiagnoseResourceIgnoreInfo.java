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

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
