/*
 * Write-only serializable location bundle of strings: city, citycode and gps, plus a second set of
 * selcity, selcitycode and selcitygps. Each value has its own setter. Nothing links the two sets,
 * so selcity may name a different city than city.
 */
package com.jallalor.cly.sdk.bean.h5data;

import java.io.Serializable;

public class LocationInfo implements Serializable {
    private String city;
    private String citycode;
    private String gps;
    private String selcity;
    private String selcitycode;
    private String selcitygps;
    public void setCity(String city) { this.city = city; }
    public void setCitycode(String citycode) { this.citycode = citycode; }
    public void setGps(String gps) { this.gps = gps; }
    public void setSelcity(String selcity) { this.selcity = selcity; }
    public void setSelcitycode(String selcitycode) { this.selcitycode = selcitycode; }
    public void setSelcitygps(String selcitygps) { this.selcitygps = selcitygps; }
}
