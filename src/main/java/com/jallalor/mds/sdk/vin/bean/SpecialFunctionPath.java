package com.jallalor.mds.sdk.vin.bean;


public class SpecialFunctionPath {
    private String activePath;
    private String brand;
    private String country;
    private String diagnoseType;
    private String functionType;
    private String id;
    private String label;

    public String getActivePath() {
        return activePath;
    }

    public String getBrand() {
        return brand;
    }

    public String getCountry() {
        return country;
    }

    public String getDiagnoseType() {
        return diagnoseType;
    }

    public String getFunctionType() {
        return functionType;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
