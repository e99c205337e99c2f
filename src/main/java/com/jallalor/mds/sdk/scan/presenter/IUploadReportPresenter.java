package com.jallalor.mds.sdk.scan.presenter;

public interface IUploadReportPresenter {
    synchronized void uploadReport(String reportData);
}
