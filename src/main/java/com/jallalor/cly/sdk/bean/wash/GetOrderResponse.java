/*
 * Response holding one WashOrderBean under data, null unless filled.
 */
package com.jallalor.cly.sdk.bean.wash;

import com.jallalor.cly.sdk.bean.BaseBean;

public class GetOrderResponse extends BaseBean {
    private WashOrderBean data;
    public WashOrderBean getData() { return data; }
}
