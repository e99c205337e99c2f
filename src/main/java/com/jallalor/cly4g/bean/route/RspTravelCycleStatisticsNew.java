/*
 * Extends BaseBean to carry one TravelCycleStatistics object as data; the field stays null until
 * setData assigns it.
 */
package com.jallalor.cly4g.bean.route;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly4g.bean.TravelCycleStatistics;

public class RspTravelCycleStatisticsNew extends BaseBean {

    private TravelCycleStatistics data;

    public TravelCycleStatistics getData() {
        return data;
    }

    public void setData(TravelCycleStatistics data) {
        this.data = data;
    }


}
