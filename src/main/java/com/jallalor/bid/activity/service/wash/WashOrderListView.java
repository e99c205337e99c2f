/*
 * Request and result pairs for the car wash order list, for one order, and for deleting an order.
 * The delete result also carries the order number it concerns.
 */
package com.jallalor.bid.activity.service.wash;

import com.jallalor.cly.sdk.bean.wash.WashOrderBean;
import com.jallalor.core.base.view.BaseView;
import java.util.List;

/**
 * Callbacks of the screen.
 */
public interface WashOrderListView extends BaseView {
    void getWashUserOrderList();
    void getWashUserOrderListResult(boolean isTrue, String info, List<WashOrderBean> list);
    void getWashUserOrder(String orderNum);
    void getWashUserOrderResult(boolean isTrue, String info, WashOrderBean orderBean);
    void delWashOrderUser(String orderNum);
    void delWashOrderUserResult(boolean isTrue, String info, String orderNum);
}
