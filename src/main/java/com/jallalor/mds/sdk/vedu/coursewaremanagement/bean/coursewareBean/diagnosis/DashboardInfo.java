/*
 * Holds one dashboard reading of a diagnosis as a serializable, cloneable bean. It has text fields
 * for mileage, temperature, idle, run times, speed and driving, integer gear and status, and a
 * list of lamp item ids. Strings start empty, integers start at 0 and the list starts empty, so no
 * field is null on a fresh instance.
 */
package com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.coursewareBean.diagnosis;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * dashboard信息
 */
public class DashboardInfo implements Serializable,Cloneable {
    /**
     * 当前里程
     */
    private String mileage = "";
    /**
     * 环境温度
     */
    private String temperature = "";
    /**
     * 当前档位
     */
    private Integer gear = 0;
    /**
     * 怠速
     */
    private String idling = "";
    /**
     * 加速时间
     */
    private String throttleRunTime = "";
    /**
     * 启动时间
     */
    private String startRunTime = "";
    /**
     * 车速
     */
    private String speed = "";
    /**
     * 当前行驶时间
     */
    private String driving = "";
    /**
     * 操作状态
     */
    private Integer status = 0;
    /**
     * 故障灯问题集合
     */
    private ArrayList<Long> lampItemIdList = new ArrayList<>();

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public Integer getGear() {
        return gear;
    }

    public void setGear(Integer gear) {
        this.gear = gear;
    }

    public String getIdling() {
        return idling;
    }

    public void setIdling(String idling) {
        this.idling = idling;
    }

    public String getThrottleRunTime() {
        return throttleRunTime;
    }

    public void setThrottleRunTime(String throttleRunTime) {
        this.throttleRunTime = throttleRunTime;
    }

    public String getStartRunTime() {
        return startRunTime;
    }

    public void setStartRunTime(String startRunTime) {
        this.startRunTime = startRunTime;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getDriving() {
        return driving;
    }

    public void setDriving(String driving) {
        this.driving = driving;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, so changes made through the returned reference alter this
     * bean directly.
     */
    public ArrayList<Long> getLampItemIdList() {
        return lampItemIdList;
    }

    public void setLampItemIdList(ArrayList<Long> lampItemIdList) {
        // Stores a shallow copy of the given list, so later edits to the caller's list do not
        // reach this bean; a null argument throws NullPointerException because clone is called on
        // it.
        this.lampItemIdList = (ArrayList<Long>) lampItemIdList.clone();
    }
    @Override
    public DashboardInfo clone() {
        DashboardInfo o = null;
        try {
            // Object.clone copies each field reference, so the clone shares lampItemIdList with
            // this object and an id added through one is seen by the other; calling
            // setLampItemIdList on the clone gives it its own list.
            o = (DashboardInfo)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}
