/*
 * Holds one shop's data as strings plus a list, with three getters that fill in defaults and one
 * that turns the level code into a label. getEvaluate_level, getFraction and getScope write their
 * default back into the field, so a read changes state and later reads return the stored default.
 * Accessor names use underscore forms such as getShop_hours while most fields are camelCase, so a
 * mapper keyed on fields sees shopHours and one keyed on accessors sees shop_hours.
 */
package com.jallalor.cly.sdk.bean.service;

import android.text.TextUtils;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class GoldShopsModel extends BaseBean implements Serializable {
    private String abbreviation;//商家简称
    private String brand;
    private String category, certifiedState, company;
    /**
     * Every value here is a string, including count, level, distance and gps, so any numeric use
     * needs parsing by the caller.
     */
    private String count, evaluateLevel, fansAge, fraction, gps, headerImage, level, repairMode, scope, shopHours, shopLevel
            , tel, distance, address, id;
    private String appointment_time;//预约时长
    /**
     * Second rating field with no setter in this class; only getEvaluate_level reads it, as a
     * fallback while evaluateLevel is empty.
     */
    private  String evaluate_level;
    /**
     * Exposed only through getListShopsIcon and setListShopsIcon, which store and return the same
     * list reference rather than a copy.
     */
    private  List<String> shopStyle;

    public String getAppointment_time() {
        return appointment_time;
    }

    public void setAppointment_time(String appointment_time) {
        this.appointment_time = appointment_time;
    }

    public List<String> getListShopsIcon() {
        return shopStyle;
    }

    public void setListShopsIcon(List<String> listShopsIcon) {
        this.shopStyle = listShopsIcon;
    }

    /**
     * 商家简称
     */
    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }


    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCertified_state() {
        return certifiedState;
    }

    public void setCertified_state(String certified_state) {
        this.certifiedState = certified_state;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Prefers evaluateLevel, falls back to evaluate_level without storing it, and stores "0" in
     * evaluateLevel only when both are null or empty. Example: evaluateLevel null and
     * evaluate_level "4.5" returns "4.5"; both empty returns "0", and later calls keep returning
     * "0" even if evaluate_level is filled afterwards.
     */
    public String getEvaluate_level() {
        if (TextUtils.isEmpty(evaluateLevel)){
            if (TextUtils.isEmpty(evaluate_level)){
                evaluateLevel = "0";
            }else return evaluate_level;
        }
        return evaluateLevel;
    }

    /**
     * Writes only evaluateLevel; evaluate_level keeps its value and is consulted only while
     * evaluateLevel is empty.
     */
    public void setEvaluate_level(String evaluateLevel) {
        this.evaluateLevel = evaluateLevel;
    }

    public String getFans_age() {
        return fansAge;
    }

    public void setFans_age(String fansAge) {
        this.fansAge = fansAge;
    }

    /**
     * A null or empty fraction is replaced by "0" and stored, so the field is not empty after the
     * first read.
     */
    public String getFraction() {
        if (TextUtils.isEmpty(fraction)){
            fraction = "0";
        }
        return fraction;
    }

    public void setFraction(String fraction) {
        this.fraction = fraction;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public String getHeader_image() {
        return headerImage;
    }

    public void setHeader_image(String header_image) {
        this.headerImage = header_image;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getRepair_mode() {
        return repairMode;
    }

    public void setRepair_mode(String repair_mode) {
        this.repairMode = repair_mode;
    }

    /**
     * Only null is replaced, by an empty string that is stored; an empty or blank scope is
     * returned unchanged.
     */
    public String getScope() {
        if (scope == null){
            scope = "";
        }
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getShop_hours() {
        return shopHours;
    }

    public void setShop_hours(String shop_hours) {
        this.shopHours = shop_hours;
    }

    public String getShop_level() {
        return shopLevel;
    }

    public void setShop_level(String shop_level) {
        this.shopLevel = shop_level;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Maps level "0", "1" and "2" to 一类, 二类 and 三类, and any other value to 一类. Appending "" turns
     * a null level into "null", so the String switch does not throw and a null level also yields
     * 一类.
     */
    public String getLevelDesc() {
        switch (level+""){
            case "0":
                return "一类";
            case "1":
                return "二类";
            case "2":
                return "三类";
        }
        return "一类";
    }

}
