package com.jallalor.mds.sdk.scanPhone.bean;

import com.jallalor.mds.sdk.vin.bean.BaseRsp;

/**
 * Server answer (result, message) of the phone scan app, with its data.
 */
public class OrderInfoResult extends BaseRsp {

    private OrderInfo data;

    public OrderInfo getData() {
        return data;
    }

    public void setData(OrderInfo data) {
        this.data = data;
    }
}
