package com.jallalor.mds.sdk.datasave.presenter;

import com.jallalor.mds.sdk.base.IBaseView;

public interface IDataSavePathPresenter {
    String getDirPathFromFunction(String arg0, String arg1);
    String initDataSavePath(IBaseView iBaseView, String function);
    String setPathIfInitFailed();
}
