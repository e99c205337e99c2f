/*
 * Callbacks of the bid quote order list screen, each request paired with its results.
 */
package com.jallalor.bid.activity.service.common.view;

import com.jallalor.cly.sdk.bean.order.OrderListResponse;
import com.jallalor.cly.sdk.bean.order.OrderListResponse.DataBean;
import com.jallalor.core.base.view.BaseView;
import java.util.List;

/**
 * Callbacks of the screen.
 */
public interface BidQuoteOrderListView extends BaseView {
    void bidQuoteOrderDelete(String orderNum);
    /**
     * BidQuoteOrderListPresenter passes "" as code on success and the error code on failure;
     * message holds the reply's text in both cases.
     */
    void bidQuoteOrderDeleteResult(boolean status, String code, String message);
    void getBidQuoteOrderList();
    void getBidQuoteOrderListResult(boolean status, String message, List<OrderListResponse.DataBean> dataBeanList);
    void getBidQuoteOrderListWithEmptyResult();
}
