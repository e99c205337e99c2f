package com.jallalor.cly.sdk.bean.pay;

import com.jallalor.cly.sdk.bean.BaseBean;

public class AliPayMaintainOrderFormParent extends BaseBean {
    private int data;
    public int getData() { return data; }
}
