package com.jallalor.bid.model;

/**
 * One point of the fuel-per-100-km history, read from the vehicle history JSON.
 */
public class HundredMilesHistory {
    private String date;
    private String oilhundred;

    public void setDate(String date) {
        this.date = date;
    }

    public void setOilhundred(String oilhundred) {
        this.oilhundred = oilhundred;
    }
}
