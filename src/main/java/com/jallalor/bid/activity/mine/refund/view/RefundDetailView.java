/*
 * Contract for the refund detail screen, pairing each request method with its result callback:
 * refundDetail with getRefundDetailResult, and refundCancle with refundCancleResult.
 */
package com.jallalor.bid.activity.mine.refund.view;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.refund.RefundDetailResponse;
import com.jallalor.core.base.view.BaseView;

public interface RefundDetailView extends BaseView {
    void refundDetail();

    void getRefundDetailResult(boolean isSuceess, String desc, RefundDetailResponse response);

    void refundCancle();

    void refundCancleResult(boolean isSuceess, String desc, BaseBean baseBean);
}
