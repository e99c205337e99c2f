/*
 * Vehicle picker callbacks for the brand, series and model levels, with an error path; it also
 * exposes a context and lifecycle owner.
 */
package com.jallalor.mds.sdk.scanPhone.view;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.scan.bean.ValuationVehicle;

import java.util.List;

public interface ISpValuationVehicleInfoView {
    void showBrandList(List<ValuationVehicle> brandList);//品牌列表
    void showSeriesList(List<ValuationVehicle> seriesList);//车系列表
    void showVehicleList(List<ValuationVehicle> vehicleList);//车型列表
    void showError(String error);

    /**
     * Declared here directly because this interface extends no base view.
     */
    LifecycleOwner getViewLifecycleOwner();

    Context getContext();
}
