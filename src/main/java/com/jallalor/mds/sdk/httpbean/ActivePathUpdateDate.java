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

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDiagnoseFunction(String diagnoseFunction) {
        this.diagnoseFunction = diagnoseFunction;
    }

    public void setDiagnoseMenu(String diagnoseMenu) {
        this.diagnoseMenu = diagnoseMenu;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
