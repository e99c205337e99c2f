package com.jallalor.mds.sdk.assets;

import com.jallalor.mds.sdk.base.IBaseView;

public interface ILoadAssetsFileView extends IBaseView {
    void showAssetsFileLoading();

    void loadAssetsFileResult(boolean arg0);

}
