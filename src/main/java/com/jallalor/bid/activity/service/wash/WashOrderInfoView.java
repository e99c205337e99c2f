/*
 * Three request and result pairs for one car wash order, each request keyed by order number:
 * loading it, deleting it for the user, and cancelling it.
 */
package com.jallalor.bid.activity.service.wash;

import com.jallalor.cly.sdk.bean.wash.WashOrderBean;
import com.jallalor.core.base.view.BaseView;

/**
 * Callbacks of the screen.
 */
public interface WashOrderInfoView extends BaseView {
    void getWashUserOrder(String orderNumber);
    void getWashUserOrderResult(boolean success, String message, WashOrderBean orderListBean);
    void delWashOrderUser(String orderNumber);
    void delWashOrderUserResult(boolean success, String message);
    void cancelWashOrder(String orderNumber);
    void cancelWashOrderResult(boolean success, String message);
}
