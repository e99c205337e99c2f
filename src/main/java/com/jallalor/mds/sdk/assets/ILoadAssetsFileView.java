package com.jallalor.mds.sdk.assets;

/** The screen waiting while the bundled assets are copied into the work folders. */
public interface ILoadAssetsFileView {
    void showAssetsFileLoading();

    void loadAssetsFileResult(boolean success);
}
