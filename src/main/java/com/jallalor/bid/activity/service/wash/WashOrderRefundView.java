/*
 * One request method, taking an order number, and one result method with a success flag and
 * message, for cancelling a car wash order.
 */
package com.jallalor.bid.activity.service.wash;

import com.jallalor.core.base.view.BaseView;

/**
 * Callbacks of the screen.
 */
public interface WashOrderRefundView extends BaseView {
    void cancelWashOrder(String orderNum);
    void cancelWashOrderResult(boolean isSuccess, String message);
}
