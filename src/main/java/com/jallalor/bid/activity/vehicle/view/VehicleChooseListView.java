/*
 * Declares the callbacks a vehicle-picking screen implements. Request and result methods come in
 * pairs for brands, then series, then models, and for adding the chosen vehicle. Each result
 * method receives a success flag, a result string and the parsed response.
 */
package com.jallalor.bid.activity.vehicle.view;

import com.jallalor.cly.sdk.bean.carinfo.AddVehicleInfoResponse;
import com.jallalor.cly.sdk.bean.vehicle.BrandParentResponse;
import com.jallalor.cly.sdk.bean.vehicle.ModelParentResponse;
import com.jallalor.cly.sdk.bean.vehicle.SeriesParentResponse;
import com.jallalor.core.base.view.BaseView;

/**
 * addVehicleInfoResult receives idCar and isNeedCertification next to the response, so an
 * implementer can act on them without storing them between request and result.
 */
public interface VehicleChooseListView extends BaseView {

    //获取品牌请求
    public void requestBrandResponse();

    //获取品牌结果
    public void getBrandResult(boolean isSuccess, String result,
                               BrandParentResponse response);

    //获取车系请求
    public void requestSeriesResponse(String bid);


    //获取车系结果
    public void getSeriesResult(boolean isSuccess, String result,
                                SeriesParentResponse response);

    //获取车型请求
    public void requestModelResponse(String carserialid);

    //获取车型结果
    public void getModelResult(boolean isSuccess, String result,
                               ModelParentResponse response);

    //添加车型结果
    public void addVehicleInfoResult(boolean isSuccess, String result, AddVehicleInfoResponse response,
                                     String idCar, String isNeedCertification);

    //添加车型
    public void addVehicleInfoRequest(String idCar, String carModeId);
}
