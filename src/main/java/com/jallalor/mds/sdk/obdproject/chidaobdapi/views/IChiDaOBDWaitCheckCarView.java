/*
 * View contract that receives the parsed waiting-car list reply when that request succeeds.
 */
package com.jallalor.mds.sdk.obdproject.chidaobdapi.views;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.obdproject.chidaobdapi.bean.ChiDaWaitCheckCarBean;

public interface IChiDaOBDWaitCheckCarView extends IBaseView {
    void chiDaOBDWaitCheckCarSuccess(ChiDaWaitCheckCarBean chiDaLoginBean);
}
