/*
 * Extends BaseRsp with one Cly4gStatistical as data, whose boxed fields may be null, and a
 * startTime and endTime range held alongside it.
 */
package com.jallalor.cly4g.bean;

/**
 * 4G statistics of a period; the queried times are stored on it.
 */
public class RspCly4gStatistical extends BaseRsp {
    private Cly4gStatistical data;
    /**
     * Set separately from data; the class does not compare them.
     */
    private String startTime;
    private String endTime;

    public Cly4gStatistical getData() {
        return data;
    }

    public void setData(Cly4gStatistical data) {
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
