/*
 * Describes one matched vehicle model as eight string fields with plain accessors. No setter
 * validates or trims its input, and every field is null until it is set.
 */
package com.jallalor.cly4g.bean;

/**
 * 匹配车型列表
 */
public class TcpRspMatchVehicle {

    private String brand;
    private String country;
    private String brandId;
    private String series;
    private String engCapacity;
    private String scope;
    private String engType;
    /**
     * brandId and engCapacity are strings like the rest. Any arithmetic or numeric comparison must
     * parse them first and handle null or non-numeric text.
     */
    private String reserveValue;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }


    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getEngCapacity() {
        return engCapacity;
    }

    public void setEngCapacity(String engCapacity) {
        this.engCapacity = engCapacity;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getEngType() {
        return engType;
    }

    public void setEngType(String engType) {
        this.engType = engType;
    }

    public String getReserveValue() {
        return reserveValue;
    }

    public void setReserveValue(String reserveValue) {
        this.reserveValue = reserveValue;
    }
}
