/*
 * Plain holder naming a target by brand, category, country, name and version. All are strings with
 * no defaults or checks. Unlike the resource classes it carries no table annotations.
 */
package com.jallalor.mds.sdk.vin.bean;


public class DsTarget {
    private String brand;
    private String category;
    private String country;
    private String name;
    private String version;

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getBrand() {
        return brand;
    }

    public String getCategory() {
        return category;
    }

    public String getCountry() {
        return country;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
