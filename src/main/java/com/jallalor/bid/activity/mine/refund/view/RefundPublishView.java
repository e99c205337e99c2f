/*
 * Callbacks for submitting a refund request and receiving its success flag, message and response.
 */
package com.jallalor.bid.activity.mine.refund.view;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.core.base.view.BaseView;

public interface RefundPublishView extends BaseView {
    void publishRefund();

    void getRefundPublishResult(boolean isOK, String erremsg, BaseBean result);
}
