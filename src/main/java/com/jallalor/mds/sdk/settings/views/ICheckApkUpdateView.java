package com.jallalor.mds.sdk.settings.views;

import java.util.List;

public interface ICheckApkUpdateView {
    List<Object> getSharedFileUtils();

    String getActivity();

    void loginAgain();

    void checkApkUpdateResult(boolean arg0, Object arg1);

    String getHttpRequestProgress();
}
