/*
 * Requests a plan's insurance items; the result brings a flag, a message and the items bean, which
 * is null when the request failed.
 */
package com.jallalor.bid.activity.service.insurance.view;

import com.jallalor.cly.sdk.bean.insurance.GetInsuranceItemsResponse;
import com.jallalor.core.base.view.BaseView;

/**
 * Callbacks of the screen.
 */
public interface PreCaseView extends BaseView {
    void getInsuranceItems();
    void getInsuranceItemsResult(boolean result, String message, GetInsuranceItemsResponse.InsuranceItemsBean insuranceItemsBean);
}
