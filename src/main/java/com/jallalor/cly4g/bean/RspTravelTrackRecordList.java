/*
 * Extends BaseRsp whose data is a TravelTrackRecordPage rather than a plain list; it stays null
 * until set.
 */
package com.jallalor.cly4g.bean;

public class RspTravelTrackRecordList extends BaseRsp{

    private TravelTrackRecordPage data;

    public TravelTrackRecordPage getData() {
        return data;
    }

    public void setData(TravelTrackRecordPage data) {
        this.data = data;
    }
}
