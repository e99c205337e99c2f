package com.jallalor.mds.sdk.view;


public interface IDownloadMenuView {
    void downloadMenuResult(int p0, Object p1);

    void getActivity();

    void getHttpRequestProgress();

    void getSharedFileUtils();

    void loginAgain();
}
