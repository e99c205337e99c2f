package com.jallalor.cly.sdk.bean.spray;

import com.jallalor.cly.sdk.bean.BaseBean;

public class MetalOrderListResp extends BaseBean {
    private String orderList;
    public String getOrderList() { return orderList; }
}
