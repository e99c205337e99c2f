/*
 * Extends BaseBean with one read-only string payload returned by getData.
 */
package com.jallalor.cly.sdk.bean.pay;

import com.jallalor.cly.sdk.bean.BaseBean;

public class AliPayMaintainOrderFormParent extends BaseBean {
    private String data;
    public String getData() { return data; }
}
