/*
 * Holds a DTC string and its Detail text, aliased so that XStream uses the element name Item. The
 * constructor starts both as empty strings, so a fresh instance returns empty strings rather than
 * null.
 */
package com.jallalor.mds.sdk.obdproject.webservice.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Item")
public class DTCInfo {

    private String DTC;
    private String Detail;

    public DTCInfo() {
        DTC = "";
        Detail = "";
    }

    public String getDTC() {
        return DTC;
    }

    public void setDTC(String value) {
        this.DTC = value;
    }

    public String getDetail() {
        return Detail;
    }

    public void setDetail(String value) {
        this.Detail = value;
    }
}
