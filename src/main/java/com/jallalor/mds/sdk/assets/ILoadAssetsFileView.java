package com.jallalor.mds.sdk.assets;

public interface ILoadAssetsFileView {
    void showAssetsFileLoading();

    void loadAssetsFileResult(boolean arg0);

    String getActivity();
}
