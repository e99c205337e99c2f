/*
 * Extends BaseBean to carry one ElectronicFenceArea as its data payload, null until setData is
 * called.
 */
package com.jallalor.cly4g.bean.electronic;

import com.jallalor.cly.sdk.bean.BaseBean;

public class ElectronicFenceAreas extends BaseBean {

    private ElectronicFenceArea data;

    public ElectronicFenceArea getData() {
        return data;
    }

    public void setData(ElectronicFenceArea data) {
        this.data = data;
    }


}
