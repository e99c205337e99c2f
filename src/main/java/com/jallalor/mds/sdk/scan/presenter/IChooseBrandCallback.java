/*
 * Listener for brand, series and model selection; each step delivers a list of ValuationVehicle
 * entries, and all steps share one error callback.
 */
package com.jallalor.mds.sdk.scan.presenter;

import com.jallalor.mds.sdk.scan.bean.ValuationVehicle;

import java.util.List;

public interface IChooseBrandCallback {
    void getError(String message);
    void resultBrandList(List<ValuationVehicle> brandItemList);
    void resultSeriesList(List<ValuationVehicle> seriesList);
    void resultVehicleList(List<ValuationVehicle> modelList);
}
