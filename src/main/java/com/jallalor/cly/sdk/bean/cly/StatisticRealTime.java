/*
 * Wraps a StatisticTrackRealTime on its own as data, the same type RealTimeClyData pairs with a
 * location.
 */
package com.jallalor.cly.sdk.bean.cly;

import com.jallalor.cly.sdk.bean.BaseBean;

public class StatisticRealTime extends BaseBean{

    private StatisticTrackRealTime data;

    public StatisticTrackRealTime getData() {
        return data;
    }

    public void setData(StatisticTrackRealTime data) {
        this.data = data;
    }
}
