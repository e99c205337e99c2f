/*
 * Response wrapper extending BaseBean that carries one TravelDataTrackChild as data; null until
 * setData runs.
 */
package com.jallalor.cly.sdk.bean.cly;

import com.jallalor.cly.sdk.bean.BaseBean;

public class TravelDataTrackBeans extends BaseBean{

    private TravelDataTrackChild data;

    public TravelDataTrackChild getData() {
        return data;
    }

    public void setData(TravelDataTrackChild data) {
        this.data = data;
    }
}
