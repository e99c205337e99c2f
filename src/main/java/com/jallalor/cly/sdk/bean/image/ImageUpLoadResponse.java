package com.jallalor.cly.sdk.bean.image;

import com.jallalor.cly.sdk.bean.BaseBean;

/**
 * Adds one read-only string, data, to BaseBean.
 */
public class ImageUpLoadResponse extends BaseBean {
    private String data;
    public String getData() { return data; }
}
