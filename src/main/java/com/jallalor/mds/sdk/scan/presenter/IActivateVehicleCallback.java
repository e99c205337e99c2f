/*
 * Listener for a vehicle activation scan, receiving progress with current and maximum counts,
 * pause and finish results, error text, dialogs, an ECU to activate, and a chosen brand, series
 * and model.
 */
package com.jallalor.mds.sdk.scan.presenter;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.scan.bean.ScanResult;

public interface IActivateVehicleCallback {
    void scanErrorMessage(String data);
    void scanProgress(String message, ScanResult result, int maxT, int mCurrentT);
    void activateOBDEcu(UIShowData uiShowData);
    void scanFinish(ScanResult result);
    void scanOnPause(ScanResult result);
    void showScanDialog(UIShowData result,int currentT);
    void chooseCarBrand(String brandText,String seriesText,String modelText);
}
