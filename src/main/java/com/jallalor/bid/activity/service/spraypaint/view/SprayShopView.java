/*
 * Callbacks of a spray-paint shop screen: the bulletin board request and result, the refresh,
 * load-more and error results of the shop list, and a hand-off to order confirmation.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import com.jallalor.cly.sdk.bean.bulletin.GetBulletinBoardResponse;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.spray.MetalBusinessListResp;
import com.jallalor.core.base.view.BaseView;

/**
 * Callbacks of the screen.
 */
public interface SprayShopView extends BaseView {
    void getBulletinBoardResult(boolean result, String info, GetBulletinBoardResponse response);
    /**
     * Receives the chosen shop, the item ids as one string, and the vehicle.
     */
    void gotoSprayOrderConfirm(MetalBusinessListResp.SprayShop shop, String itemIds, VehicleListBean vehicle);
    void onMetalShopError(String msg);
    void onMetalShopMore(MetalBusinessListResp response);
    void onMetalShopRefresh(MetalBusinessListResp response);
    void requestGetBulletinBoard();
}
