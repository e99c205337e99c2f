/*
 * Reports a created report with its ReportInfo and an authentication emission status flag, or a
 * failure message.
 */
package com.jallalor.mds.sdk.scan.presenter;

import com.jallalor.mds.sdk.scan.bean.ReportInfo;

public interface IDsReportCreateCallback {
    void reportCreateSuccess(boolean authenticationEmissionStatus,ReportInfo reportInfo);

    void reportCreateFailed(String message);


}
