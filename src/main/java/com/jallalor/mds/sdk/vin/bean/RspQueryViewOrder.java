/*
 * Response wrapper whose only content is a data string.
 */
package com.jallalor.mds.sdk.vin.bean;


public class RspQueryViewOrder {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
