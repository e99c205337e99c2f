/*
 * Same shape as the other track-record wrapper: extends BaseBean and holds one
 * TravelTrackRecordPage in data, null until set.
 */
package com.jallalor.cly4g.bean.route;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly4g.bean.TravelTrackRecordPage;

public class RspTravelTrackRecordListNew2 extends BaseBean {

    private TravelTrackRecordPage data;

    public TravelTrackRecordPage getData() {
        return data;
    }

    public void setData(TravelTrackRecordPage data) {
        this.data = data;
    }

}
