/*
 * Reports a clear-code upload outcome: the result object on success, a message on failure.
 */
package com.jallalor.mds.sdk.presenter;

import com.jallalor.mds.sdk.vin.bean.DsClearCodeUpLoadResult;

public interface IDsClearCodeCallback {

    void clearCodeSuccess(DsClearCodeUpLoadResult clearCode);

    void clearCodeFailed(String errMsg);
}
