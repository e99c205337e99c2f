/*
 * Response wrapper extending BaseBean that carries one RealTimeClyData, the location-plus-state
 * pair, as data.
 */
package com.jallalor.cly.sdk.bean.cly;

import com.jallalor.cly.sdk.bean.BaseBean;

public class RealTimeClyDataResponse extends BaseBean{

    private RealTimeClyData data;

    public RealTimeClyData getData() {
        return data;
    }

    public void setData(RealTimeClyData data) {
        this.data = data;
    }
}
