/*
 * Callbacks from the fragment's logic layer into the mine home screen for auto-bidding settings,
 * the bid service list, VIP state, order counts and saving the head image. Each request method
 * starts one operation, and its paired result method reports the outcome, mostly as a flag, a
 * message and a response object.
 */
package com.jallalor.bid.activity.mine.home.view;

import com.jallalor.cly.sdk.bean.image.ImageUpLoadResponse;
import com.jallalor.cly.sdk.bean.order.OrderAllCount;
import com.jallalor.cly.sdk.bean.repair.PublishListResponse;
import com.jallalor.cly.sdk.bean.set.ClyUserPullSettingsResponse;
import com.jallalor.cly.sdk.bean.set.GetAutoBiddingSettingResponse;
import com.jallalor.cly.sdk.bean.vip.SeeVipState;
import com.jallalor.core.base.view.BaseView;

import java.util.List;

public interface MineHomeView extends BaseView {
    void getAutoSetBiddingResult(boolean isRefresh, String msg, GetAutoBiddingSettingResponse response);

    void setAutoSetBiddingResult(boolean isRefresh, String msg, ClyUserPullSettingsResponse response);

    /**
     * The bid service list has separate callbacks for an empty result, a successful page of items,
     * an error message and the request itself. The other operations instead use one combined
     * result method.
     */
    void getBidServiceListWithEmptyResult();

    void getBidServiceListResultSuccess(boolean isRefresh, String msg, List<PublishListResponse.DataBean> data);

    void getBidServiceListRequest();

    void getBidServiceListResultErrors(String msg);


    void getVipStateResult(boolean isRefresh, String msg, SeeVipState vipResponse);

    void getOrderCountResult(boolean isRefresh, String msg, OrderAllCount response);

    void requestVipState();

    void requestOrderCount();

    void requestGetAutoSetBidding();

    void requestSetAutoSetBidding(String startJson);

    void saveImageHeadResult(boolean requestResult, String hintMsg, ImageUpLoadResponse response);

    void requestSaveImageHead(String imageUrl);
}
