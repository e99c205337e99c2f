/*
 * Screen side of the service home page. It has result callbacks for addresses, the default car,
 * the banner, the unread count and the service list, and the service list has separate success,
 * empty and error forms. requestDefCarInfo is the only request an implementer must write, because
 * the other four have empty bodies.
 */
package com.jallalor.bid.activity.mine.home.view;

import com.jallalor.cly.sdk.bean.address.AddressBean;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListResponse;
import com.jallalor.cly.sdk.bean.main.AdvertisementResponse;
import com.jallalor.cly.sdk.bean.message.ClyUserUnReadMessageResponse;
import com.jallalor.cly.sdk.bean.repair.PublishListResponse;
import com.jallalor.core.base.view.BaseView;
import java.util.List;

/**
 * Callbacks of the screen.
 */
public interface ServiceHomeView extends BaseView {
    void getAddressListResult(boolean resultSuccess, String resultCode, String msgContent, List<AddressBean> results);
    void getBidServiceListResultErrors(String message);
    void getBidServiceListResultSuccess(boolean resultSuccess, String msg, List<PublishListResponse.DataBean> data);
    /**
     * Takes no arguments, so the view learns only that the list was empty.
     */
    void getBidServiceListWithEmptyResult();
    void getDefCarInfoResult(boolean resultSuccess, String msgContent, VehicleListResponse result);
    /**
     * Unlike getDefCarInfoResult, it carries a result code and no VehicleListResponse.
     */
    void getDefCarInfoResultEmpty(boolean resultSuccess, String resultCode, String msgContent);
    void getMainBannerResult(boolean resultSuccess, String msgContent, AdvertisementResponse result);
    void getMessageCountResult(boolean resultSuccess, String resultCode, ClyUserUnReadMessageResponse result);
    void requestDefCarInfo();
    // Requests the home screens start themselves; other implementers need none of them.
    default void requestAddressList() {}
    default void requestMessageCount() {}
    default void requestMainBanner(String city, String lat, String lon) {}
    default void getBidServiceListRequest() {}
}
