package com.jallalor.bid.bluetooth.uploadreport;



/**
 * Callbacks of IUploadReportContract.
 */
public interface IUploadReportContract {
    void gotoSelfDiagnosisReport(String uuid);
    void showRetryDialog();
}
