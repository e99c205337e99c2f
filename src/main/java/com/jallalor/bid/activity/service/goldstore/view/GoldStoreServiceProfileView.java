/*
 * Declares the calls a shop service profile screen answers. getOtherServiceInfo and
 * getShopEvaInfo(page) start loading service details or a page of reviews. The matching result
 * methods receive a success flag, a message and the response.
 */
package com.jallalor.bid.activity.service.goldstore.view;

import com.jallalor.cly.sdk.bean.evaluate.CommentEvaListResponse;
import com.jallalor.cly.sdk.bean.shops.QueryOtherServiceDetailsResponse;
import com.jallalor.core.base.view.BaseView;

public interface GoldStoreServiceProfileView extends BaseView {
    void getOtherServiceInfo();
    void getOtherServiceResultInfo(boolean isSuccess, String msg, QueryOtherServiceDetailsResponse response);
    void getShopEvaInfo(int page);
    void getShopEvaResultInfo(boolean isSuccess, String msg, CommentEvaListResponse response);
    void getShopEvaResultEmpty();
}
