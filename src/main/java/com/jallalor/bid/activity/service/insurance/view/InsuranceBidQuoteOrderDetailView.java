/*
 * Contract the insurance order detail screen implements: request methods start the detail, cancel
 * and delete actions, and the Result methods report a success flag, a message and, for the detail,
 * the car insurance data.
 */
package com.jallalor.bid.activity.service.insurance.view;

import com.jallalor.cly.sdk.bean.order.OrderDetailsResponse;
import com.jallalor.core.base.view.BaseView;

public interface InsuranceBidQuoteOrderDetailView extends BaseView {

    void bidQuoteOrderDetail();

    void bidQuoteOrderDetailResult(boolean isSuccess, String msg, OrderDetailsResponse.DataBean.CarInsuranceBean data);

    void bidQuoteOrderDeleteResult(boolean isSuccess, String msg);

    void bidQuoteOrderDetailAlreadyDelResult(String msg);

    void bidQuoteOrderCancel(String serviceId);

    void bidQuoteOrderCancelResult(boolean isSuccess, String msg);

    void bidQuoteOrderDelete();

}
