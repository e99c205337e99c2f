/*
 * View contract that receives a parsed check result on success, or a bare failure signal.
 */
package com.jallalor.mds.sdk.obdproject.chidaobdapi.views;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.obdproject.chidaobdapi.bean.ChiDaOBDCheckBean;

public interface IChiDaOBDCheckView extends IBaseView {
    void chiDaOBDCheckSuccess(ChiDaOBDCheckBean chiDaOBDCheckBean);

    void chiDaOBDCheckFailure();
}
