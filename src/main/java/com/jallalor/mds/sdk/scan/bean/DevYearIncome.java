/*
 * Holds one year's income as a year string, a yearly total and a map from month key to month
 * income, and turns that map into a list of DevMonthIncome rows. Both this class and the nested
 * DevMonthIncome are Serializable, so they serialize together. The map is a LinkedHashMap, which
 * keeps month keys in insertion order.
 */
package com.jallalor.mds.sdk.scan.bean;

import android.os.Parcel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class DevYearIncome implements Serializable {
    private boolean itemIsOpen;

    private String year;//"year": "2018",
    private String yearIncome;//"yearIncome": "10.1800",
    private LinkedHashMap<String, String> monthIncomeMap; //01-12月  例如 "01": "2",

    public LinkedHashMap<String, String> getMonthIncomeMap() {
        return monthIncomeMap;
    }

    public void setMonthIncomeMap(LinkedHashMap<String, String> monthIncomeMap) {
        this.monthIncomeMap = monthIncomeMap;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getYearIncome() {
        return yearIncome;
    }

    public boolean isItemIsOpen() {
        return itemIsOpen;
    }

    public void setItemIsOpen(boolean itemIsOpen) {
        this.itemIsOpen = itemIsOpen;
    }

    public void setYearIncome(String yearIncome) {
        this.yearIncome = yearIncome;
    }

    /**
     * Builds a fresh list on each call. It walks the map keys in insertion order and copies each
     * key and its value into a new DevMonthIncome; for example, {"01":"2","02":"3"} yields two
     * rows, 01→2 then 02→3. A null or empty map gives an empty list, never null, and changing the
     * returned list does not touch the map.
     */
    public ArrayList<DevMonthIncome> getMonthIncome() {
        ArrayList<DevMonthIncome> incomesDetail = new ArrayList<>();
        if (null != monthIncomeMap && monthIncomeMap.size() > 0) {
            for (String key : monthIncomeMap.keySet()) {
                DevMonthIncome monthIncome = new DevMonthIncome();
                monthIncome.setMonth(key);
                monthIncome.setIncome(monthIncomeMap.get(key));
                incomesDetail.add(monthIncome);
            }
        }
        return incomesDetail;
    }

    /**
     * Reads only year and yearIncome, in that order. monthIncomeMap stays null, so getMonthIncome
     * on such an instance returns an empty list.
     */
    protected DevYearIncome(Parcel in) {
        year = in.readString();
        yearIncome = in.readString();
    }

    public static class DevMonthIncome implements Serializable {
        private String month;
        private String income;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }
    }
}
