/*
 * One request method and one result method; the response is null whenever result is false.
 */
package com.jallalor.bid.activity.service.repair.view;

import com.jallalor.cly.sdk.bean.service.GetOfferDetailsResponse;
import com.jallalor.core.base.view.BaseView;

/**
 * Callbacks of the screen.
 */
public interface RepairOfferDetailView extends BaseView {
    void quotedPriceDetailsRequest();
    void quotedPriceDetailsResult(boolean result, String msg, GetOfferDetailsResponse response);
}
