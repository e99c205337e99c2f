/*
 * Screen callbacks for shop evaluations and details. getShopEvaInfo takes an int pager. In
 * GoldStoreEvaPresenter an evaluation load ends in getShopEvaResultEmpty or in
 * getShopEvaResultInfo, whose response is null on failure.
 */
package com.jallalor.bid.activity.service.goldstore.view;

import com.jallalor.cly.sdk.bean.evaluate.CommentEvaListResponse;
import com.jallalor.cly.sdk.bean.wash.BusinessInfo;
import com.jallalor.core.base.view.BaseView;

/**
 * Callbacks of the screen.
 */
public interface GoldStoreEvaView extends BaseView {
    void getBusinessInfo();
    void getBusinessInfoResult(boolean success, String msg, BusinessInfo businessInfo);
    void getShopEvaInfo(int pager);
    void getShopEvaResultEmpty();
    void getShopEvaResultInfo(boolean success, String msg, CommentEvaListResponse response);
}
