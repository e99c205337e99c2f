/*
 * Describes one wash or beauty service type as received: id, washType, name, state, sort order,
 * description, a selectable flag, two string fields and a list of VehicleTypeList entries. Nothing
 * is derived or checked. Every getter returns the stored value, and int fields left unset read 0.
 */
package com.jallalor.cly.sdk.bean.wash;

import java.util.List;

public class WashBeautyTypeBean {

    private int id;
    private int washType;
    private String name;
    private int state;
    private int sort;//排序
    private String desc;
    private int selectable;
    private String fiveCar;
    private String suvs;
    private List<VehicleTypeList> vehicleTypeList;

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<VehicleTypeList> getVehicleTypeList() {
        return vehicleTypeList;
    }

    public void setVehicleTypeList(List<VehicleTypeList> vehicleTypeList) {
        this.vehicleTypeList = vehicleTypeList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getWashType() {
        return washType;
    }

    public void setWashType(int washType) {
        this.washType = washType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Only stored here; any ordering by sort is up to callers.
     */
    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * An int, not a boolean; this class gives no meaning to its values.
     */
    public int getSelectable() {
        return selectable;
    }

    public void setSelectable(int selectable) {
        this.selectable = selectable;
    }

    public String getFiveCar() {
        return fiveCar;
    }

    public void setFiveCar(String fiveCar) {
        this.fiveCar = fiveCar;
    }

    public String getSuvs() {
        return suvs;
    }

    public void setSuvs(String suvs) {
        this.suvs = suvs;
    }


}
