/*
 * Response wrapper extending BaseBean that carries a single AreaDetailInfo as data, the element
 * type AreaByCityResponse lists.
 */
package com.jallalor.cly.sdk.bean.city;

import com.jallalor.cly.sdk.bean.BaseBean;

public class StreetDetailResponse extends BaseBean{
    private AreaDetailInfo data;

    public AreaDetailInfo getData() {
        return data;
    }

    public void setData(AreaDetailInfo data) {
        this.data = data;
    }
}
