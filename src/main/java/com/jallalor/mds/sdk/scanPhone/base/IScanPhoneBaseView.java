/*
 * Contract a screen implements so presenters can reach its Activity, its shared-file helper, and
 * its error and logout callbacks.
 */
package com.jallalor.mds.sdk.scanPhone.base;

import android.app.Activity;

import com.jallalor.mds.sdk.common.utils.SharedFileUtils;

public interface IScanPhoneBaseView {
    SharedFileUtils getSharedFileUtils();
    Activity getActivity();
    void serverErr(String message);
    void loginOut(String msg);
}
