/*
 * Holds a list of OIL100 rows with TYPE and date strings, laid out like AllMiles: only TYPE and
 * date have setters.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class OIL100KM extends BaseBean {
    private List<OIL100> DATA;
    private String TYPE;
    private String date;
    public List<OIL100> getDATA() { return DATA; }
    public String getTYPE() { return TYPE; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public void setTYPE(String TYPE) { this.TYPE = TYPE; }
}
