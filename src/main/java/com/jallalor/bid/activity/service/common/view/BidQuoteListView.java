/*
 * Callbacks of the offer list screen. BidQuoteListPresenter calls exactly one of the two result
 * methods for each request and passes null data on failure.
 */
package com.jallalor.bid.activity.service.common.view;

import com.jallalor.cly.sdk.bean.OfferListResponse;
import com.jallalor.core.base.view.BaseView;

/**
 * Callbacks of the screen.
 */
public interface BidQuoteListView extends BaseView {
    void getBidQuotePrice();
    void getBidQuotePriceResult(boolean success, String message, OfferListResponse.DataBean data);
    void getBidQuotePriceWithEmptyResult(OfferListResponse.DataBean data);
}
