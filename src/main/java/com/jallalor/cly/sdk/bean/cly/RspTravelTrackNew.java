/*
 * Response wrapper extending BaseBean that carries one TravelCycleStatisticsNew trip summary as
 * data; null until set.
 */
package com.jallalor.cly.sdk.bean.cly;

import com.jallalor.cly.sdk.bean.BaseBean;

public class RspTravelTrackNew extends BaseBean{

    private TravelCycleStatisticsNew data;

    public TravelCycleStatisticsNew getData() {
        return data;
    }

    public void setData(TravelCycleStatisticsNew data) {
        this.data = data;
    }
}
