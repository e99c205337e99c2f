/*
 * Plain bean for a named area with an id and a nested cityList of the same type, so areas form a
 * tree; the list is null unless set.
 */
package com.jallalor.mds.sdk.scan.bean;

import java.util.List;

public class ValuationArea {
    private List<ValuationArea> cityList;

    public List<ValuationArea> getCityList() {
        return cityList;
    }

    public void setCityList(List<ValuationArea> cityList) {
        this.cityList = cityList;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
