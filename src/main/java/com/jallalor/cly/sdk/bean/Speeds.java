/*
 * Wraps a read-only list of Speed pairs with a date string that has a setter.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class Speeds extends BaseBean {
    private List<Speed> SPEEDDATA;
    private String date;
    public List<Speed> getSPEEDDATA() { return SPEEDDATA; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
}
