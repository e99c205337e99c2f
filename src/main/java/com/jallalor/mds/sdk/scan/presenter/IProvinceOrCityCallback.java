/*
 * Delivers province or city lists of ValuationArea, with one error callback shared by both.
 */
package com.jallalor.mds.sdk.scan.presenter;

import com.jallalor.mds.sdk.scan.bean.ValuationArea;

import java.util.List;

public interface IProvinceOrCityCallback {
    void getProvinceSuccess(List<ValuationArea> provinceList);
    void getCitySuccess(List<ValuationArea> cityList);
    void getError(String message);
}
