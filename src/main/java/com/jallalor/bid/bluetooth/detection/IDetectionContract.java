package com.jallalor.bid.bluetooth.detection;

import com.jallalor.mds.sdk.scan.bean.ScanResult;

/**
 * Callbacks of IDetectionContract.
 */
public interface IDetectionContract {
    void gotoUpdateReport(ScanResult scanResult);
    void showMessage(String msg);
    void showProgress(int progress);
    void showTotalSystemCount(int totalSystem);
}
