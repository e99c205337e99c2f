package com.jallalor.cly.sdk.bean.service;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;

public class CreateOrderResponse extends BaseBean {
    private String data;
    public String getData() { return data; }
    public static class DataBean implements Serializable {
    }
}
