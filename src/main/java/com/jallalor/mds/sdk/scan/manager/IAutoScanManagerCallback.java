/*
 * Receives events from an automatic scan: progress with function name and item counts, error text,
 * the final or paused ScanResult, a match path to choose, a dialog to show, and OBD ECU activation
 * data.
 */
package com.jallalor.mds.sdk.scan.manager;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.scan.bean.ScanResult;
import com.jallalor.mds.sdk.vin.bean.MatchVin.MatchPathInfo;

public interface IAutoScanManagerCallback {
    void scanProgress(String functionName, ScanResult scanResult, int totalItem,
                      int currentItem);

    void scanErrorMessage(String errorMessage);

    void scanFinish(ScanResult scanResult);

    void chooseMatchInfo(MatchPathInfo info);

    void showScanDialog(UIShowData data, int msgId);

    void autoScanActivateOBDEcu(UIShowData data);

    void scanOnPause(ScanResult result);
}
