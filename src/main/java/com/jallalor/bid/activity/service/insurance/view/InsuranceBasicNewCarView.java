/*
 * Calls between the new-car form and its presenter: submit the form as a JSON string, cancel a
 * quote, and the success or error results of each.
 */
package com.jallalor.bid.activity.service.insurance.view;

import com.jallalor.cly.sdk.bean.insurance.AddBaseInfosResponse;
import com.jallalor.core.base.view.BaseView;

/**
 * Callbacks of the screen.
 */
public interface InsuranceBasicNewCarView extends BaseView {
    void addBaseNewCarInfos(String jsonStr);
    void addBaseNewCarInfosSuccess(AddBaseInfosResponse.DataBean message);
    void quoteCancel();
    void quoteCancleResult(boolean success, String msg);
    void signInError(String msg);
}
