/*
 * View callback that receives a boolean and a string. It also inherits IBaseView and
 * IHttpRequestProgress.
 */
package com.jallalor.mds.sdk.language.view;

import com.jallalor.mds.sdk.base.IHttpRequestProgress;

import com.jallalor.mds.sdk.base.IBaseView;

public interface IGetVehicleUpdateDescView extends IBaseView, IHttpRequestProgress {


    void getVehicleUpdateDescResult(boolean arg0, String arg1);
}
