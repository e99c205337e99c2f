/*
 * Contract for the refund record screen: refundDetailRecord starts a request, and
 * getRefundDetailRecordResult receives its outcome with a message.
 */
package com.jallalor.bid.activity.mine.refund.view;

import com.jallalor.cly.sdk.bean.refund.RefundRecordResponse;
import com.jallalor.core.base.view.BaseView;

public interface RefundDetailRecordView extends BaseView {
    void refundDetailRecord();

    void getRefundDetailRecordResult(boolean isSuceess, String desc, RefundRecordResponse response);
}
