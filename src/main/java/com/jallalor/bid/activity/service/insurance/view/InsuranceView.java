/*
 * Loads the bid list, keeping a refresh flag through to the result, and cancels a bid by order
 * number. List failures get their own callback, which carries the error code.
 */
package com.jallalor.bid.activity.service.insurance.view;

import com.jallalor.cly.sdk.bean.insurance.GetInsuranceListResponse;
import com.jallalor.core.base.view.BaseView;
import java.util.List;

/**
 * Callbacks of the screen.
 */
public interface InsuranceView extends BaseView {
    void getInsuranceListResponse(boolean isRefresh);
    void getInsuranceListResponseError(boolean isResult, String errorMsg, String errorCode);
    void getInsuranceListResponseResult(boolean isRefresh, List<GetInsuranceListResponse.DataBean> result);
    void insuranceCancel(String orderNumber);
    void insuranceCancelResult(boolean isResult, String errorMsg);
}
