package com.jallalor.mds.sdk.base;


public interface IBaseView {
    void bindToLifecycle();

    void getActivity();

    void getSharedFileUtils();

    void lifecycle();

    void loginAgain();
}
