/*
 * Extends BaseRsp with a list of Multi4gTrack entries as data; the list is stored and returned by
 * reference and is null until set.
 */
package com.jallalor.cly4g.bean;

import java.util.List;

/**
 * 轨迹查询
 */
public class RspMulti4gTrack extends BaseRsp{
    private List<Multi4gTrack> data;

    public List<Multi4gTrack> getData() {
        return data;
    }

    public void setData(List<Multi4gTrack> data) {
        this.data = data;
    }
}
