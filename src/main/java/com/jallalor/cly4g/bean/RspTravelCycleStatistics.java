/*
 * Extends BaseRsp to carry one TravelCycleStatistics payload in data, which stays null until set.
 */
package com.jallalor.cly4g.bean;

public class RspTravelCycleStatistics extends BaseRsp{
    private TravelCycleStatistics data;

    public TravelCycleStatistics getData() {
        return data;
    }

    public void setData(TravelCycleStatistics data) {
        this.data = data;
    }
}
