/*
 * Result callbacks of a spray-paint order list: refresh and load-more lists, one order's detail,
 * and the cancel, delete and reschedule outcomes, each split into a success method and a failed
 * method.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import com.jallalor.cly.sdk.bean.spray.MetalOrderInfo;
import com.jallalor.core.base.view.BaseView;
import java.util.List;

/**
 * Callbacks of the screen.
 */
public interface SprayOrderListView extends BaseView {
    void onLoadMoreData(List<MetalOrderInfo> newList);
    void onLoadMoreError(String msg);
    void onMetalCancelFailed(String msg);
    void onMetalCancelSuccess(String orderNum);
    void onMetalDeleteFailed(String msg);
    void onMetalDeleteSuccess(String orderNum);
    void onMetalRescheduleFailed(String msg);
    /**
     * Reschedule success gets two strings, no and day.
     */
    void onMetalRescheduleSuccess(String no, String day);
    void onOrderDetailFailed(String msg);
    void onOrderDetailSuccess(MetalOrderInfo orderInfo);
    void onRefreshData(List<MetalOrderInfo> newList);
    void onRefreshError(String msg);
}
