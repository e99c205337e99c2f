/*
 * Each setter stores its string exactly as given, without parsing, trimming or checking, so
 * figures such as kilometres, fuel, money and speeds stay text and a null argument stays null.
 * Nothing here combines or derives values; the thirteen fields are independent and may be set in
 * any order.
 */
package com.jallalor.bid.model;

/**
 * One trip of the car condition record, read from the vehicle history JSON.
 */
public class CarConditionRecordHistory {
    /**
     * Every field starts null and keeps that value until its own setter is called; none has a
     * default.
     */
    private String datetime;
    private String starttime;
    private String kilometre;
    private String allmiles;
    private String allfuel;
    private String fuelhundredmiles;
    private String fuelmoney;
    private String fuelremain;
    private String averagespeed;
    private String maxspeed;
    private String range;
    private String bttery;
    private String troublewarn;

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setKilometre(String kilometre) {
        this.kilometre = kilometre;
    }

    public void setAllmiles(String allmiles) {
        this.allmiles = allmiles;
    }

    public void setAllfuel(String allfuel) {
        this.allfuel = allfuel;
    }

    public void setFuelhundredmiles(String fuelhundredmiles) {
        this.fuelhundredmiles = fuelhundredmiles;
    }

    public void setFuelmoney(String fuelmoney) {
        this.fuelmoney = fuelmoney;
    }

    public void setFuelremain(String fuelremain) {
        this.fuelremain = fuelremain;
    }

    public void setAveragespeed(String averagespeed) {
        this.averagespeed = averagespeed;
    }

    public void setMaxspeed(String maxspeed) {
        this.maxspeed = maxspeed;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public void setBttery(String bttery) {
        this.bttery = bttery;
    }

    public void setTroublewarn(String troublewarn) {
        this.troublewarn = troublewarn;
    }
}
