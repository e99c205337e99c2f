/*
 * Unlike the BaseBean wrappers here, extends BaseRsp from the cly4g package and carries a list of
 * OilPriceBean entries as data.
 */
package com.jallalor.cly.sdk.bean.cly;

import com.jallalor.cly4g.bean.BaseRsp;

import java.util.List;

/**
 * 返回城市油价数据类
 */
public class OilPriceCityBean extends BaseRsp {

    private List<OilPriceBean> data;
    public List<OilPriceBean> getData() {
        return data;
    }

    public void setData(List<OilPriceBean> data) {
        this.data = data;
    }
}
