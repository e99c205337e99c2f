package com.jallalor.mds.sdk.vin.bean;


public class DsDiagnoseResourceInfo {
    private String brand;
    private String country;
    private String unzipPath;
    private String version;
    private String tag;

    public String getBrand() {
        return brand;
    }

    public String getCountry() {
        return country;
    }

    public String getUnzipPath() {
        return unzipPath;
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

    public void setUnzipPath(String unzipPath) {
        this.unzipPath = unzipPath;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getTag() {
        return tag;
    }
}
