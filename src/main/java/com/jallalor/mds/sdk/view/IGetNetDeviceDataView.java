package com.jallalor.mds.sdk.view;

import android.app.Activity;

/**
 * Implementers supply an Activity and progress text, take a String and two Objects as a result,
 * and handle loginAgain.
 */
public interface IGetNetDeviceDataView {
    Activity getActivity();

    String getHttpRequestProgress();

    void getNetDeviceDataResult(String p0, Object p1, Object p2);

    void loginAgain();
}
