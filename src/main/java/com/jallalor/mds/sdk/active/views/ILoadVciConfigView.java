package com.jallalor.mds.sdk.active.views;

public interface ILoadVciConfigView {
    String getActivity();

    void showLoadingVciConfig();

    void loadVciConfigFailed();
}
