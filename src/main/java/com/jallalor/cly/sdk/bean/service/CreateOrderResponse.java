/*
 * Response whose whole payload is one string in data, with no setter.
 */
package com.jallalor.cly.sdk.bean.service;

import com.jallalor.cly.sdk.bean.BaseBean;

public class CreateOrderResponse extends BaseBean {
    private String data;
    public String getData() { return data; }
}
