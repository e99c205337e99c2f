/*
 * Contract between a gold store service detail screen and the code that loads its data. Each
 * request method starts a load, and the matching result callback receives a success flag, an error
 * message and the response. Separate ResultEmpty callbacks cover the other outcomes.
 */
package com.jallalor.bid.activity.service.goldstore.view;

import com.jallalor.cly.sdk.bean.carinfo.VehicleListResponse;
import com.jallalor.cly.sdk.bean.maintain.detail.QuerySchemeVehicleListResponse;
import com.jallalor.cly.sdk.bean.shops.BusinessServiceListResponse;
import com.jallalor.cly.sdk.bean.wash.BusinessInfo;
import com.jallalor.core.base.view.BaseView;

public interface GoldStoreServiceDetailView extends BaseView {

  void requestDefCarInfo();

  void getDefCarInfoResultEmpty(boolean success, String str, String plate_license);

  void getDefCarInfoResult(boolean isSuccess, String errorMessage, VehicleListResponse vehicleResponse);

  void requestShopServiceDetailInfo();

  void getShopServiceDetailResultEmpty();

  void getShopServiceDetailResultInfo(boolean isSuccess, String errorMessage, BusinessServiceListResponse businessServiceList);

  void requestQuerySchemeVehicleList(String inquiryId,int serviceType,boolean isRefresh, boolean isProgress);

  /**
   * Passes back the plate number with the page, plus flags for an empty result and the last page,
   * so the implementer can stop paging.
   */
  void getQuerySchemeVehicleListResult(boolean isSuccess, String errorMessage, String plate_num, QuerySchemeVehicleListResponse response, boolean isEmptyResult, boolean isLastPage);

  /**
   * Despite its getter-style name, this starts a request, and its outcome arrives through the two
   * callbacks below.
   */
  void getBusinessInfo();

  void getBusinessInfoResultEmpty(boolean success, String s, BusinessInfo info);

  void getBusinessInfoResult(boolean isSuccess, String errorMessage, BusinessInfo detail);
}
