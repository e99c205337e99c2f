/*
 * A BaseBean response whose data is a list of CommonTypeBean entries, stored and returned as
 * given.
 */
package com.jallalor.cly.sdk.bean.wash;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.util.List;

public class CommonTypeBeans extends BaseBean {
    private List<CommonTypeBean> data;

    public List<CommonTypeBean> getData() {
        return data;
    }

    public void setData(List<CommonTypeBean> data) {
        this.data = data;
    }
}
