/*
 * A BaseBean response whose data is the list of WashBeautyTypeBean entries, stored and returned as
 * given and null until set.
 */
package com.jallalor.cly.sdk.bean.wash;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.util.List;

public class WashBeautyTypeBeans extends BaseBean {

    private List<WashBeautyTypeBean> data;

    public List<WashBeautyTypeBean> getData() {
        return data;
    }

    public void setData(List<WashBeautyTypeBean> data) {
        this.data = data;
    }


}
