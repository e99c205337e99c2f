/*
 * Holds a brand, a country, an integer state and a list of strings, with plain accessors.
 */
package com.jallalor.mds.sdk.model;

import java.util.List;


public class ToyotaIdentityInfo {
    private String brand;
    private String country;
    /**
     * Primitive int, so it reads 0 until set.
     */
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

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Keeps the given list itself, so later edits to it show here; null until set.
     */
    public void setSysList(List<String> sysList) {
        this.sysList = sysList;
    }
}
