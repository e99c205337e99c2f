/*
 * Order-tracking screen callbacks: a no-argument getOrderTrackRequest, success with the whole
 * GetOrderTrackingResponse, and failure with only an error string.
 */
package com.jallalor.bid.activity.service.common.view;

import com.jallalor.cly.sdk.bean.order.GetOrderTrackingResponse;
import com.jallalor.core.base.view.BaseView;

/**
 * Callbacks of the screen.
 */
public interface OrderTrackView extends BaseView {
    void getOrderTrackRequest();
    void getOrderTrackResultSuccess(GetOrderTrackingResponse response);
    void getOrderTrackResultErrors(String errors);
}
