/*
 * Listener for reading the VIN, receiving the VIN result as UIShowData, progress, a dialog to show
 * with an int marker, and a pause.
 */
package com.jallalor.mds.sdk.scan.presenter;

import com.jallalor.mds.sdk.active.UIShowData;

public interface IReadVinInfoCallback {
    void vinInfo(UIShowData uiShowData);
    void executeProgress(int result, String progressMessage);
    void showScanDialog(UIShowData showData,int maker);
    void readVinOnPause();
}
