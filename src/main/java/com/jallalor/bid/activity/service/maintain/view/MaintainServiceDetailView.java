/*
 * The contract the detail presenter reports to. Each result method carries a success flag, a
 * message and, on failure, a null payload. The request methods are the view's own triggers for
 * loading data.
 */
package com.jallalor.bid.activity.service.maintain.view;

import com.jallalor.cly.sdk.bean.maintain.detail.QueryMaintainDetailsMoreResponse;
import com.jallalor.cly.sdk.bean.maintain.detail.QuerySchemeVehicleListResponse;
import com.jallalor.cly.sdk.bean.wash.BusinessInfo;
import com.jallalor.core.base.view.BaseView;

public interface MaintainServiceDetailView extends BaseView {

    void getQueryMaintainServiceDetailResult(boolean result, String code, String msg, QueryMaintainDetailsMoreResponse response);

    void requestQueryMaintainServiceDetail();

    /**
     * flag and refresh echo the isFirst and isRefresh values given to the presenter's
     * querySchemeVehicleList.
     */
    void getQuerySchemeVehicleListResult(boolean result, String code, String msg, QuerySchemeVehicleListResponse response, boolean flag, boolean refresh);

    void requestQuerySchemeVehicleList(String schemeId, int pageIndex, boolean flag, boolean refresh);

    void getBusinessInfoResult(boolean result, String msg, BusinessInfo businessInfo);

    void getBusinessInfo();
}
