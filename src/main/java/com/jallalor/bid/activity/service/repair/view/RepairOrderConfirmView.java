/*
 * Requests and results for confirming, then creating, a repair order. The confirm errors callback
 * gets a code, while the creation one gets only a message.
 */
package com.jallalor.bid.activity.service.repair.view;

import com.jallalor.cly.sdk.bean.order.OrderConfimResponse;
import com.jallalor.cly.sdk.bean.service.CreateOrderResponse;
import com.jallalor.core.base.view.BaseView;

/**
 * Callbacks of the screen.
 */
public interface RepairOrderConfirmView extends BaseView {
    void commitOrderRequest();
    void getOrderConfirmResponseErrors(String code, String message);
    void getOrderConfirmResponseSuccess(OrderConfimResponse data);
    void orderCommitResponseErrors(String message);
    void orderCommitResponseSuccess(CreateOrderResponse data);
    void orderConfirmRequest();
}
