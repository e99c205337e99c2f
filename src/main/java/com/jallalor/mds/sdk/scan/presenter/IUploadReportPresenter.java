/*
 * The uploadReport overloads take the report as a string or as a ScanResult.
 */
package com.jallalor.mds.sdk.scan.presenter;

public interface IUploadReportPresenter {
    void uploadReport(String reportData);

    void uploadReport(com.jallalor.mds.sdk.scan.bean.ScanResult scanResult);
}
