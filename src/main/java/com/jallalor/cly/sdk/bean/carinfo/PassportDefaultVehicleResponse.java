/*
 * Reply carrying a single VehicleListBean in data next to BaseBean's message and merged result
 * code.
 */
package com.jallalor.cly.sdk.bean.carinfo;

import com.jallalor.cly.sdk.bean.BaseBean;

public class PassportDefaultVehicleResponse extends BaseBean {
    private VehicleListBean data;

    public VehicleListBean getData() {
        return data;
    }

    public void setData(VehicleListBean data) {
        this.data = data;
    }
}
