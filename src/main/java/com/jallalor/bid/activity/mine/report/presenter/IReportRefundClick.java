/*
 * Callback receiving the list position and record of a report chosen for a refund.
 */
package com.jallalor.bid.activity.mine.report.presenter;

import com.jallalor.cly.sdk.bean.report.CheckRecord;

/**
 * 集客报告发起退款
 */
public interface IReportRefundClick {
    void reportClickRefund(int position, CheckRecord checkRecord);
}
