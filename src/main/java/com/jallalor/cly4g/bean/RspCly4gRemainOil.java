/*
 * Extends BaseRsp with a list of Cly4gRemainOil readings and a startTime and endTime range, each
 * set through its own setter, apart from the list.
 */
package com.jallalor.cly4g.bean;

import java.util.List;

/**
 * 4G remaining-fuel readings of a period; the queried times are stored on it.
 */
public class RspCly4gRemainOil extends BaseRsp {
    private List<Cly4gRemainOil> data;
    /**
     * Nothing here ties these times to the entries in data; both strings stay null until they are
     * set.
     */
    private String startTime;
    private String endTime;

    public List<Cly4gRemainOil> getData() {
        return data;
    }

    public void setData(List<Cly4gRemainOil> data) {
        this.data = data;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
