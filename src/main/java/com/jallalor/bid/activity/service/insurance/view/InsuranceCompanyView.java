/*
 * A request for all insurance companies, answered either with an error message or with the list of
 * company entries.
 */
package com.jallalor.bid.activity.service.insurance.view;

import com.jallalor.cly.sdk.bean.insurance.GetAllInsuranceCompanyResponse;
import com.jallalor.core.base.view.BaseView;
import java.util.List;

/**
 * Callbacks of the screen.
 */
public interface InsuranceCompanyView extends BaseView {
    void getAllInsuranceCompany();
    void signInError(String msg);
    void signInSuccess(List<GetAllInsuranceCompanyResponse.DataBean> plans);
}
