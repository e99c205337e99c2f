package com.jallalor.mds.sdk.assets;

import com.jallalor.mds.sdk.base.IBaseView;

/** The screen waiting while the bundled assets are copied into the work folders. */
public interface ILoadAssetsFileView extends IBaseView {
    void showAssetsFileLoading();
    void loadAssetsFileResult(boolean success);
}
