/*
 * Response wrapper extending BaseBean whose data holds a list of AreaDetailInfo entries; data
 * stays null until setData runs.
 */
package com.jallalor.cly.sdk.bean.city;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.util.List;

public class AreaByCityResponse extends BaseBean{

    private List<AreaDetailInfo> data;

    public List<AreaDetailInfo> getData() {
        return data;
    }

    public void setData(List<AreaDetailInfo> data) {
        this.data = data;
    }
}
