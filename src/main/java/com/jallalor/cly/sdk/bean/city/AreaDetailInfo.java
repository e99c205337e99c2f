/*
 * Serializable, read-only pair of an area name and its area code, both strings.
 */
package com.jallalor.cly.sdk.bean.city;

import java.io.Serializable;

public class AreaDetailInfo implements Serializable {
    private String areaName;
    private String areaCode;
    public String getAreaName() { return areaName; }
    public String getAreaCode() { return areaCode; }
}
