/*
 * Contract between a car-condition screen and its presenter. The request methods start a yearly or
 * monthly record fetch, a fuel-setting save or a city fuel-price lookup, and each result method
 * reports success, an error code and the response.
 */
package com.jallalor.cly4g.module.main.routemanager.view;

import com.jallalor.cly.sdk.bean.OilPriceCityBeans;
import com.jallalor.cly4g.bean.BaseRsp;
import com.jallalor.cly4g.bean.RspTravelCycleStatistics;
import com.jallalor.core.base.view.BaseView;

public interface CarconditionView extends BaseView {


    void requestOilSet(String distance, String oil);

    void requestCarConditionRecordYear4G();

    void requestCarConditionRecordMonth4G();

    void requestOilAllPrice(String cityCode);

    void getCarConditionRecordResult(boolean isSuccess, String errorCode, RspTravelCycleStatistics rsp);

    void getOilSetResult(boolean isSuccess, String errorCode, BaseRsp rsp, String distance, String oil);

    void getOilAllPriceResult(boolean isSuccess, String errorCode, OilPriceCityBeans oilPriceCityBeans);
}
