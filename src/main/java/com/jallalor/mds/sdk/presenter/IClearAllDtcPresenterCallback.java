/*
 * Two outcomes: failure with no data, or success carrying UIShowData.
 */
package com.jallalor.mds.sdk.presenter;

import com.jallalor.mds.sdk.active.UIShowData;


public interface IClearAllDtcPresenterCallback {
    void clearAllDtcFailure();

    void clearAllDtcSuccess(UIShowData p0);
}
