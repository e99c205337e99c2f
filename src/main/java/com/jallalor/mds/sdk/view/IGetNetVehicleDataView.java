package com.jallalor.mds.sdk.view;

import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import android.app.Activity;

/**
 * Implementers supply an Activity, progress text and SharedFileUtils, receive an int p0 and Object
 * p1 result, and handle loginAgain.
 */
public interface IGetNetVehicleDataView {
    Activity getActivity();

    String getHttpRequestProgress();

    void getNetVehicleDataResult(int p0, Object p1);

    SharedFileUtils getSharedFileUtils();

    void loginAgain();
}
