package com.jallalor.mds.sdk.datasave.model;

public class DiagnosisHeaderBean {
    private String brand;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }
}
