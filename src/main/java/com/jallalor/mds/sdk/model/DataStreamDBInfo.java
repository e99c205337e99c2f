/*
 * Holds an Integer id, a caption and a Double upper and lower bound, with plain accessors; nothing
 * here compares the two bounds with each other.
 */
package com.jallalor.mds.sdk.model;


public class DataStreamDBInfo {
    private Integer id;
    /**
     * Boxed, so a bound never set reads null, and unboxing it then throws.
     */
    private Double maxValue;
    private Double minValue;
    private String caption;

    public Integer getId() {
        return id;
    }

    public Double getMaxValue() {
        return maxValue;
    }

    public Double getMinValue() {
        return minValue;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMaxValue(Double maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(Double minValue) {
        this.minValue = minValue;
    }

    public String getCaption() {
        return caption;
    }
}
