/*
 * Reply holding a list of VehicleListBeanHistory in data, read and written through getVehicleList
 * and setVehicleList rather than getData.
 */
package com.jallalor.cly.sdk.bean.carinfo;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.util.List;

public class GetHistoryResponse extends BaseBean {

    private List<VehicleListBeanHistory> data;

    public List<VehicleListBeanHistory> getVehicleList() {
        return data;
    }

    public void setVehicleList(List<VehicleListBeanHistory> data) {
        this.data = data;
    }
}
