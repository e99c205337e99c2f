package com.jallalor.cly4g.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 行程、轨迹记录
 */

public class TravelTrackRecordPageList implements Serializable {
    /**
     * Stays null until setList is called. Java serialization also needs the list and its elements
     * to be Serializable.
     */
    private List<TravelTrackRecord> list;

    public List<TravelTrackRecord> getList() {
        return list;
    }

    public void setList(List<TravelTrackRecord> list) {
        this.list = list;
    }
}
