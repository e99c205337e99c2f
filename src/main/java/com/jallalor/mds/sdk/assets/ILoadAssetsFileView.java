package com.jallalor.mds.sdk.assets;

/** The screen waiting while the bundled assets are copied into the work folders. */
public interface ILoadAssetsFileView {
    android.app.Activity getActivity();

    void showAssetsFileLoading();

    void loadAssetsFileResult(boolean success);
}
