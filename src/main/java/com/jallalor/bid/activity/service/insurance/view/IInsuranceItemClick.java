/*
 * Actions that a row of the insurance bid list can trigger, each handed that row's
 * GetInsuranceListResponse.DataBean: cancel, electronic policy, order info, pay, price info,
 * scheme and tracking.
 */
package com.jallalor.bid.activity.service.insurance.view;

import com.jallalor.cly.sdk.bean.insurance.GetInsuranceListResponse;

/**
 * Callbacks of IInsuranceItemClick.
 */
public interface IInsuranceItemClick {
    void clickCancleOrder(GetInsuranceListResponse.DataBean dataBean);
    void clickElecOrder(GetInsuranceListResponse.DataBean bean);
    void clickOrderInfo(GetInsuranceListResponse.DataBean bean);
    void clickPayOrder(GetInsuranceListResponse.DataBean bean);
    void clickPriceInfo(GetInsuranceListResponse.DataBean bean);
    void clickScheme(GetInsuranceListResponse.DataBean bean);
    void clickTrackOrder(GetInsuranceListResponse.DataBean bean);
}
