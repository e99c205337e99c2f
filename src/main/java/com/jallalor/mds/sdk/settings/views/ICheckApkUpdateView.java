package com.jallalor.mds.sdk.settings.views;

import com.jallalor.mds.sdk.base.IHttpRequestProgress;

import com.jallalor.mds.sdk.base.IBaseView;

import java.util.List;

public interface ICheckApkUpdateView extends IBaseView, IHttpRequestProgress {



    void checkApkUpdateResult(boolean arg0, Object arg1);

}
