/*
 * Receives the result code and registration info; the info is null whenever
 * VciFirstUseRegisterPresenter reports "11111".
 */
package com.jallalor.mds.sdk.user.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.httpbean.VciRegisterInfo;

public interface IVciFirstUseRegisterView extends IBaseView
{
    void vciFirstUseRegisterResult(String result, VciRegisterInfo data);
}
