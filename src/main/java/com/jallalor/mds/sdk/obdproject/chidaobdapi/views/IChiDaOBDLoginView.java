/*
 * View contract through which the login presenter delivers a successful login reply.
 */
package com.jallalor.mds.sdk.obdproject.chidaobdapi.views;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.obdproject.chidaobdapi.bean.ChiDaLoginBean;

public interface IChiDaOBDLoginView extends IBaseView {
    void chiDaOBDLoginSuccess(ChiDaLoginBean chiDaLoginBean);
}
