/*
 * Requests the quote list of a bid; the result brings a flag, a message and the list bean, which
 * is null on failure.
 */
package com.jallalor.bid.activity.service.insurance.view;

import com.jallalor.cly.sdk.bean.insurance.QuotedPriceListResponse;
import com.jallalor.core.base.view.BaseView;

/**
 * Callbacks of the screen.
 */
public interface OfferMessageView extends BaseView {
    void quotedPriceList();
    void quotedPriceListResult(boolean result, String message, QuotedPriceListResponse.QuotedListBean bean);
}
