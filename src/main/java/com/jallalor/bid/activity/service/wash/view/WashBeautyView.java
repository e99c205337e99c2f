/*
 * Declares what the wash and beauty screen offers its presenter: result callbacks for the shop
 * list, a separate empty shop-list case, the bulletin board and the common item types, plus three
 * request methods for starting those loads.
 */
package com.jallalor.bid.activity.service.wash.view;

import com.jallalor.cly.sdk.bean.bulletin.GetBulletinBoardResponse;
import com.jallalor.cly.sdk.bean.wash.CommonTypeBeans;
import com.jallalor.cly.sdk.bean.wash.WashBeautyBeans;
import com.jallalor.core.base.view.BaseView;

public interface WashBeautyView extends BaseView {

    void getWashBeautyShopsResult(boolean isSuccess, String message, WashBeautyBeans response,String keywords);

    void getWashBeautyShopsResultEmpty(String keywords);

    void requestConmonItemType();

    void requestWashBeautyShops(String local);

    void requestGetBulletinBoard();

    void getBulletinBoardResult(boolean isSuccess, String message, GetBulletinBoardResponse response);

    void getCommonItemTypeResult(boolean isSuccess, String message, CommonTypeBeans response);

}
