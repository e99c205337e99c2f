/*
 * View side of the city list lookup: one method starts the request, the other receives its
 * outcome.
 */
package com.jallalor.bid.activity.city.view;

import com.jallalor.cly.sdk.bean.city.CityListResponse;
import com.jallalor.core.base.view.BaseView;

public interface CityInfoView extends BaseView {

    void requetCityInfo();

    void getCityInfoResult(boolean isSuc, String code, String msg, CityListResponse next);

}
