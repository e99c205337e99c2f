/*
 * Requests one quote's details; the result gives a success flag, a message and the offer info,
 * which is null when the request failed.
 */
package com.jallalor.bid.activity.service.insurance.view;

import com.jallalor.cly.sdk.bean.insurance.CarInsuranceOfferInfo;
import com.jallalor.core.base.view.BaseView;

/**
 * Callbacks of the screen.
 */
public interface OfferDetailView extends BaseView {
    void insuranceQuotedPriceDetails();
    void insuranceQuotedPriceDetailsResult(boolean isSuccess, String msg, CarInsuranceOfferInfo offerInfo);
}
