/*
 * Contract between the address edit presenter and its screen: the request methods start server
 * calls, and the matching result methods receive the outcome, along with the code and response
 * where needed.
 */
package com.jallalor.bid.activity.common.address.view;

import com.jallalor.cly.sdk.bean.city.AreaByCityResponse;
import com.jallalor.cly.sdk.bean.city.StreetDetailResponse;
import com.jallalor.core.base.view.BaseView;

public interface AddressEditView extends BaseView {
    void addressSave();

    void addressSaveResult(boolean success, String msg);

    void getAreaByCityResult(boolean success, String code, String msg, AreaByCityResponse response);

    void requetAreaByCity(String cityCode);

    void getAreaByRegionResult(boolean success, String code, String msg, StreetDetailResponse response);

    void requetAreaByRegion(String code);

    void addressDelete();

    void addressDeleteResult(boolean success, String msg);
}
