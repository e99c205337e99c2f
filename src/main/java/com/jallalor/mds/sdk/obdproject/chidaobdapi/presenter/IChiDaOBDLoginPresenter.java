/*
 * Declares one login call taking userName and userPwd as plain strings.
 */
package com.jallalor.mds.sdk.obdproject.chidaobdapi.presenter;

public interface IChiDaOBDLoginPresenter {
    void chiDaOBDLogin(String userName, String userPwd);
}
