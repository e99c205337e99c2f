/*
 * Extends IBaseView with a failure callback carrying no details and a success callback given only
 * the login reply's DataInfo.
 */
package com.jallalor.mds.sdk.obdproject.jbtobd.view;

import com.jallalor.mds.sdk.base.IBaseView;

import java.util.List;

public interface IOBDLoginView extends IBaseView {


    void obdLoginFail();
    void obdLoginSuccess(com.jallalor.mds.sdk.obdproject.jbtobd.bean.JBTOBDLoginBean.DataInfo dataInfo);
}
