package com.jallalor.cly.sdk.bean.cly;

import com.jallalor.cly.sdk.bean.BaseBean;

public class SystemUpdateBeanResponse extends BaseBean{

    /**
     * Null until set, so check it before reading the flags.
     */
    private SystemUpdateBean data;

    public SystemUpdateBean getData() {
        return data;
    }

    public void setData(SystemUpdateBean data) {
        this.data = data;
    }
}
