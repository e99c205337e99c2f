package com.jallalor.mds.sdk.view;

import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import android.app.Activity;

/**
 * Callback contract: take a result as int p0 and Object p1, supply an Activity, progress text and
 * SharedFileUtils, and handle loginAgain.
 */
public interface IDownloadMenuView {
    void downloadMenuResult(int p0, Object p1);

    Activity getActivity();

    String getHttpRequestProgress();

    SharedFileUtils getSharedFileUtils();

    void loginAgain();
}
