/*
 * Callback set for a vehicle list: each of its five methods receives the tapped VehicleListBean
 * for one action on that vehicle.
 */
package com.jallalor.bid.activity.mine.vehicle.view;

import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;

public interface IOnClickHomeListLinstener {
    //设为默认车型
   void setAuto(VehicleListBean vehicleListBean);

    //删除车辆
    void delVehicleInfo(VehicleListBean bean);

    //修改车辆信息
    void editVehicleInfo(VehicleListBean bean);

    //绑定SN
    void boundSn(VehicleListBean bean);

    //vip车辆
    void vipCar(VehicleListBean bean);

}
