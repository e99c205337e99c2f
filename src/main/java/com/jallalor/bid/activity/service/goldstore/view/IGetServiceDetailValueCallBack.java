/*
 * A callback contract through which service detail UI reports purchase, discount, service-type,
 * group-child, dock, vehicle-list and price-check events to its host. Only the method signatures
 * are defined here.
 */
package com.jallalor.bid.activity.service.goldstore.view;

import android.view.View;

import com.jallalor.cly.sdk.bean.shops.ServiceTypeValue;

public interface IGetServiceDetailValueCallBack {
   void buyWashService(String serviceId, String discountId);
   void buyDisCount(String commit, String serviceId);
   void clickMatService();
   void clickServiceType(ServiceTypeValue staticId, int position);
   void getGroupValue(int groupId, int childPosition);
   void clickDisService(String servicedisId);
   void queryVehicleListClick(View clickView,  String placeoderClick);
   void dockClick(int serviceId, int position);
   void getPayPriceCheck(double old_price, double new_price,int position);
}
