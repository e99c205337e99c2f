/*
 * Response wrapper extending BaseBean whose data holds a list of ClyWarnIngBean alarm records;
 * null until setData runs.
 */
package com.jallalor.cly.sdk.bean.cly;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.util.List;

public class ClyWarnIngBeanResponse extends BaseBean{

    private List<ClyWarnIngBean> data;

    public List<ClyWarnIngBean> getData() {
        return data;
    }

    public void setData(List<ClyWarnIngBean> data) {
        this.data = data;
    }
}
