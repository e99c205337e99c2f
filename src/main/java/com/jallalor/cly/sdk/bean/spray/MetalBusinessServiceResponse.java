/*
 * Wraps one MetalBusinessService as data on top of the fields BaseBean carries; data stays null
 * until set.
 */
package com.jallalor.cly.sdk.bean.spray;

import com.jallalor.cly.sdk.bean.BaseBean;

public class MetalBusinessServiceResponse extends BaseBean {


    private MetalBusinessService data;

    public MetalBusinessService getData() {
        return data;
    }

    public void setData(MetalBusinessService data) {
        this.data = data;
    }
}
