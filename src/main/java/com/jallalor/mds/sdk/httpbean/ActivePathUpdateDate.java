package com.jallalor.mds.sdk.httpbean;


public class ActivePathUpdateDate {
    private String brand;
    private String country;
    private String diagnoseFunction;
    private String diagnoseMenu;
    private String md5;
    private long size;

    public String getBrand() {
        return brand;
    }

    public String getCountry() {
        return country;
    }

    public String getDiagnoseFunction() {
        return diagnoseFunction;
    }

    public String getDiagnoseMenu() {
        return diagnoseMenu;
    }

    public String getMd5() {
        return md5;
    }

    public long getSize() {
        return size;
    }
}
