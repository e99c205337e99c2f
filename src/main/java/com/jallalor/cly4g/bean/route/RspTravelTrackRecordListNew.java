/*
 * Extends BaseBean to carry one TravelTrackRecordPage as its data payload, held by reference
 * through a plain getter and setter.
 */
package com.jallalor.cly4g.bean.route;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly4g.bean.TravelTrackRecordPage;

public class RspTravelTrackRecordListNew extends BaseBean {

    private TravelTrackRecordPage data;

    public TravelTrackRecordPage getData() {
        return data;
    }

    public void setData(TravelTrackRecordPage data) {
        this.data = data;
    }
}
