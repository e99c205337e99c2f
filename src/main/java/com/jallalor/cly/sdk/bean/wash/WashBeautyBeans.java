/*
 * A BaseBean response carrying a single WashBeautyResponse as its data, stored and returned as
 * given.
 */
package com.jallalor.cly.sdk.bean.wash;

import com.jallalor.cly.sdk.bean.BaseBean;

public class WashBeautyBeans extends BaseBean {

    private WashBeautyResponse data;

    public WashBeautyResponse getData() {
        return data;
    }

    public void setData(WashBeautyResponse data) {
        this.data = data;
    }
}
