package com.jallalor.cly4g.bean;

/**
 * One day of a 4G chart series: the date (yyyy-MM-dd) and its value.
 */
public class Cly4gAllMileage {
    private String date;
    private Double value;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }
}
