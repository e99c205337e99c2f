/*
 * Wraps a BindingStatus as the data of a BaseBean response; data stays null until set.
 */
package com.jallalor.cly4g.bean;

import com.jallalor.cly.sdk.bean.BaseBean;

public class DeviceBindStatusBean extends BaseBean {

    private BindingStatus data;

    public BindingStatus getData() {
        return data;
    }

    public void setData(BindingStatus data) {
        this.data = data;
    }
}
