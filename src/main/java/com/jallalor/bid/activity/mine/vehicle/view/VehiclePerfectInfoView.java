/*
 * Callback contract, extending BaseView, with a success and an error method for each of three
 * operations: adding vehicle info, fetching the vehicle list, and the BoundCly4gSn operation.
 */
package com.jallalor.bid.activity.mine.vehicle.view;

import com.jallalor.cly.sdk.bean.carinfo.AddVehicleInfoResponse;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.core.base.view.BaseView;

import java.util.List;

public interface VehiclePerfectInfoView extends BaseView {
    void addVehicleInfoSuccess(boolean carEwp, String content, AddVehicleInfoResponse vehicleInfoResponse);

    void addVehicleInfoErrors(String errorMsg);

    void getVehicleListSuccess(List<VehicleListBean> res);
    void getVehicleListErrors(String massage);
    void BoundCly4gSnResultSuccess(String sMsg);

    void BoundCly4gSnResultErrors(String errorMsg);

}
