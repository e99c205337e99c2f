package com.jallalor.cly4g.bean;

import com.jallalor.cly.sdk.bean.BaseBean;

/**
 * Carries a BindingDetected as data, which is null until set.
 */
public class IdentificationRecordBean extends BaseBean {

    private BindingDetected data;

    public BindingDetected getData() {
        return data;
    }

    public void setData(BindingDetected data) {
        this.data = data;
    }
}
