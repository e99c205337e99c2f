/*
 * Callback for path activation, receiving the scanned OBD path list, an activation result or
 * error, a function's path list by name, and confirmation of quitting.
 */
package com.jallalor.mds.sdk.scan.presenter;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.vin.bean.ActivatePathList;

public interface IActivateForReadSpeed {
    void scanObdPathList(ActivatePathList activatePathList);

    void activeSuccess(UIShowData uiShowData);

    void queryFunctionPathSuccess(ActivatePathList activatePathList,String functionName);

    void activeError(String message);

    void quitFunctionSuccess();
}
