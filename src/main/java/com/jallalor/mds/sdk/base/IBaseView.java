package com.jallalor.mds.sdk.base;

import android.app.Activity;

import com.jallalor.mds.sdk.common.utils.SharedFileUtils;

/** What a presenter of the SDK needs from its screen. */
public interface IBaseView {

    Activity getActivity();

    SharedFileUtils getSharedFileUtils();

    /** The session ended (token rejected or account cancelled): the screen asks the user to log in again. */
    void loginAgain();
}
