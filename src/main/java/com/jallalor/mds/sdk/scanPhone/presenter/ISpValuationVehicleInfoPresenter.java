/*
 * Declares loading series by brand id and vehicles by series id.
 */
package com.jallalor.mds.sdk.scanPhone.presenter;

public interface ISpValuationVehicleInfoPresenter {
    /** 加载车系*/
    void loadSeriesData(String brandId);
    /** 加载车型*/
    void loadVehicleData(String seriesId);
}
