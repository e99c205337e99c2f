/*
 * Listener for path filtering that receives progress, an error with a code, and a finish result
 * carrying either a path list or a message.
 */
package com.jallalor.mds.sdk.scan.presenter;

import com.jallalor.mds.sdk.vin.bean.ActivatePathList;

public interface IActivatePathFilterCallback {
    void filterPathFinish(int result, ActivatePathList activatePathList);
    void executeProgress(int progress,String progressMessage);
    void filterPathError(int code,String message);
    void filterPathFinish(int result, String massage);
}
