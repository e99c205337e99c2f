/*
 * Wraps a BusinessServiceList as data; getData returns null until setData fills it.
 */
package com.jallalor.cly.sdk.bean.shops;

import com.jallalor.cly.sdk.bean.BaseBean;

/**
 * 服务列表
 */
public class BusinessServiceListResponse extends BaseBean {

    private BusinessServiceList data;

    public BusinessServiceList getData() {
        return data;
    }

    public void setData(BusinessServiceList data) {
        this.data = data;
    }

}
