/*
 * Holds a list of Mile rows with TYPE and date strings. Only TYPE and date have setters, so DATA
 * stays read-only here.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class AllMiles extends BaseBean {
    private List<Mile> DATA;
    private String TYPE;
    private String date;
    public List<Mile> getDATA() { return DATA; }
    public String getTYPE() { return TYPE; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public void setTYPE(String TYPE) { this.TYPE = TYPE; }
}
