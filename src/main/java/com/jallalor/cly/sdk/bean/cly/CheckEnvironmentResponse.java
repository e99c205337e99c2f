/*
 * Response wrapper extending BaseBean whose data holds a list of CheckEnvironment entries; getData
 * returns null until setData is called.
 */
package com.jallalor.cly.sdk.bean.cly;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.util.List;

/**
 * 检查模块列表
 */
public class CheckEnvironmentResponse extends BaseBean{

    private List<CheckEnvironment> data;

    public List<CheckEnvironment> getData() {
        return data;
    }

    public void setData(List<CheckEnvironment> data) {
        this.data = data;
    }
}
