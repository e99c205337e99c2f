package com.jallalor.cly.sdk.bean;

import java.io.Serializable;

public class OfferListResponse extends BaseBean {
    private DataBean data;
    public DataBean getData() { return data; }
    public static class DataBean implements Serializable {
    }
}
