/*
 * Callbacks for a shop list screen: one requests shops for a page string, and two handle filled or
 * empty replies with the shop data and brand name.
 */
package com.jallalor.bid.activity.service.goldstore.view;

import com.jallalor.cly.sdk.bean.service.GoldShopsModelParent;
import com.jallalor.core.base.view.BaseView;

public interface GoldStoreHomeListView extends BaseView {
    void requestGetShops(String reqPage);

    void getShopsResultInfo(boolean result, String message, String reqPage, GoldShopsModelParent goldShopsModelParent, String brandName);

    void getShopsResultEmptyInfo(boolean isDefault ,String reqPage,  String message, GoldShopsModelParent goldShopsModelParent, String brandName);
}
