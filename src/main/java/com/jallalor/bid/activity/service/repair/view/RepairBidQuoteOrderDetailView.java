/*
 * Request and result methods of the repair order detail screen; RepairBidQuoteOrderDetailPresenter
 * calls the result ones.
 */
package com.jallalor.bid.activity.service.repair.view;

import com.jallalor.cly.sdk.bean.order.OrderDetailsResponse;
import com.jallalor.core.base.view.BaseView;

/**
 * Callbacks of the screen.
 */
public interface RepairBidQuoteOrderDetailView extends BaseView {
    void bidQuoteOrderCancel(String reason);
    void bidQuoteOrderCancelResult(boolean success, String msg);
    void bidQuoteOrderDelete();
    void bidQuoteOrderDeleteResult(boolean success, String msg);
    void bidQuoteOrderDetail();
    void bidQuoteOrderDetailResult(boolean success, String msg, OrderDetailsResponse repairNetResponse);
    /**
     * The presenter calls this on failure, with success false and the server code as backCode.
     */
    void bidQuoteOrderDetailResultErrors(boolean success, String msg, String backCode);
}
