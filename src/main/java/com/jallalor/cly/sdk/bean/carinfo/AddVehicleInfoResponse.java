/*
 * Reply that adds one VehicleListBean, in data, to BaseBean's message and merged result code.
 */
package com.jallalor.cly.sdk.bean.carinfo;

import com.jallalor.cly.sdk.bean.BaseBean;

public class AddVehicleInfoResponse extends BaseBean {
    private VehicleListBean data;

    public VehicleListBean getData() {
        return data;
    }

    public void setData(VehicleListBean data) {
        this.data = data;
    }
}
