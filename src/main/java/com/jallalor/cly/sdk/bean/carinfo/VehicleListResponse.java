/*
 * Response that adds a vehicleList of VehicleListBean entries to BaseBean.
 */
package com.jallalor.cly.sdk.bean.carinfo;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.util.List;

public class VehicleListResponse extends BaseBean {
    /**
     * The element type is written fully qualified, but it names the VehicleListBean class in this
     * same package.
     */
    private List<com.jallalor.cly.sdk.bean.carinfo.VehicleListBean> vehicleList;
    public List<com.jallalor.cly.sdk.bean.carinfo.VehicleListBean> getVehicleList() { return vehicleList; }
}
