/*
 * Receives a unit info list tagged with the request code held by GetVehicleUnitInfoPresenter, or
 * an error message.
 */
package com.jallalor.mds.sdk.presenter;

import com.jallalor.mds.sdk.vin.bean.vtool.VehicleUnitInfo;

import java.util.List;

public interface IGetVehicleUnitInfoCallback {

    void getVehicleUnitInfoResult(List<VehicleUnitInfo> list, int requestMethod);

    void getVehicleUnitInfoError(String error);
}
