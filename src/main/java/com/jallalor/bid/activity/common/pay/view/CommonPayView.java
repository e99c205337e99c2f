/*
 * Callbacks that CommonPayPresenter drives. getOrderPriceInfoResult receives a null repayBean
 * whenever isSuccess is false. Each pay method has a separate success and error callback.
 */
package com.jallalor.bid.activity.common.pay.view;

import com.jallalor.cly.sdk.bean.pay.AliPayMaintainOrderFormParent;
import com.jallalor.cly.sdk.bean.pay.WeiXinPayMaintainOrderFormParent;
import com.jallalor.cly.sdk.bean.service.OrderPriceResponse;
import com.jallalor.core.base.view.BaseView;

/**
 * Callbacks of the screen.
 */
public interface CommonPayView extends BaseView {
    void getOrderPriceInfo();
    void getOrderPriceInfoResult(boolean isSuccess, String message, OrderPriceResponse.RepayBean repayBean);
    void payAliErrors(String message);
    void payAliSuccess(AliPayMaintainOrderFormParent entity);
    void payWeChatErrors(String message);
    void payWeChatSuccess(WeiXinPayMaintainOrderFormParent entity);
}
