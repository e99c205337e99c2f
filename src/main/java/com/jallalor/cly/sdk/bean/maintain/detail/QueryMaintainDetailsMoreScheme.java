/*
 * Holds one maintenance scheme: its name and number, the full detail responses, a flat list of
 * item groups, and a `matching` code. The boolean isVehicleMatching reads that code; every other
 * accessor simply stores and returns its field.
 */
package com.jallalor.cly.sdk.bean.maintain.detail;

import java.util.List;

public class QueryMaintainDetailsMoreScheme {

    private List<QueryMaintainDetailsBean> maintainItemList;
    //子项列表
    private List<QueryMaintainDetailsBean.DisBean> itemChildData;
    private String schemeName;

    public List<QueryMaintainDetailsBean.DisBean> getItemChildData() {
        return itemChildData;
    }

    public void setItemChildData(List<QueryMaintainDetailsBean.DisBean> itemChildData) {
        this.itemChildData = itemChildData;
    }

    public String getSchemeName() {
        return schemeName;
    }

    public void setSchemeName(String schemeName) {
        this.schemeName = schemeName;
    }

    public int getMatching() {
        return matching;
    }

    public boolean isVehicleMatching() {
        // True only when matching is exactly 1; the unset default of 0 gives false.
        return matching==1;
    }

    public void setMatching(int matching) {
        this.matching = matching;
    }
    //门店主营车辆是否匹配车辆信息  1:主营 其他:非主营
    private int matching;

    public String getSchemeNumber() {
        return schemeNumber;
    }

    public void setSchemeNumber(String schemeNumber) {
        this.schemeNumber = schemeNumber;
    }

    /**
     * Declared after its accessors, which Java allows for instance fields.
     */
    private String schemeNumber;



    public List<QueryMaintainDetailsBean> getMaintainItemList() {
        return maintainItemList;
    }

    public void setMaintainItemList(List<QueryMaintainDetailsBean> maintainItemList) {
        this.maintainItemList = maintainItemList;
    }
}
