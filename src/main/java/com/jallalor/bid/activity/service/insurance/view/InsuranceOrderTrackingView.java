/*
 * A request for an order's tracking and its result: a success flag, a message, and tracking data
 * that is null on failure.
 */
package com.jallalor.bid.activity.service.insurance.view;

import com.jallalor.cly.sdk.bean.order.GetOrderTrackingResponse;
import com.jallalor.core.base.view.BaseView;

/**
 * Callbacks of the screen.
 */
public interface InsuranceOrderTrackingView extends BaseView {
    void getOrderTrackingInfo();
    void getOrderTrackingInfoResult(boolean success, String msg, GetOrderTrackingResponse.DataBean result);
}
