/*
 * Extends BaseRsp with a single Multi4gTrackNew as data, where RspMulti4gTrack holds a list; data
 * is null until set.
 */
package com.jallalor.cly4g.bean;

/**
 * 轨迹查询
 */
public class RspMulti4gTrackNew extends BaseRsp{
    private Multi4gTrackNew data;

    public Multi4gTrackNew getData() {
        return data;
    }

    public void setData(Multi4gTrackNew data) {
        this.data = data;
    }
}
