/*
 * Pairs a Cly4gCarLocation with a StatisticTrackRealTime state so one object gives both position
 * and live readings; RealTimeClyDataResponse wraps it as its data.
 */
package com.jallalor.cly.sdk.bean.cly;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly4g.bean.Cly4gCarLocation;

public class RealTimeClyData extends BaseBean{
    private Cly4gCarLocation location;//坐标
    /**
     * Same type StatisticRealTime wraps on its own.
     */
    private StatisticTrackRealTime state;//实时状态

    public Cly4gCarLocation getLocation() {
        return location;
    }

    public void setLocation(Cly4gCarLocation location) {
        this.location = location;
    }

    public StatisticTrackRealTime getState() {
        return state;
    }

    public void setState(StatisticTrackRealTime state) {
        this.state = state;
    }


}
