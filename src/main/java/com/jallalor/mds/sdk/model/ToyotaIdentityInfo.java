package com.jallalor.mds.sdk.model;

import java.util.List;


public class ToyotaIdentityInfo {
    private String brand;
    private String country;
    private int state;
    private List<String> sysList;

    public String getBrand() {
        return brand;
    }

    public String getCountry() {
        return country;
    }

    public int getState() {
        return state;
    }

    public List<String> getSysList() {
        return sysList;
    }
}
