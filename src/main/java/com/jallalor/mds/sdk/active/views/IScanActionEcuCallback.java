/*
 * Receives UIShowData both for display messages and for the activation result.
 */
package com.jallalor.mds.sdk.active.views;

import com.jallalor.mds.sdk.active.UIShowData;

public interface IScanActionEcuCallback {
    void showUIMsg(UIShowData arg0);

    void notifyActiveResult(UIShowData arg0);
}
