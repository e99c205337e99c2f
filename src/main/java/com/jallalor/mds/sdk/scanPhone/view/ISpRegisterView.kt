/*
 * Extends ISpBaseView with a callback receiving LoginInfo and a bare signal after a phone code
 * request.
 */
package com.jallalor.mds.sdk.scanPhone.view

import com.jallalor.mds.sdk.scanPhone.base.ISpBaseView
import com.jallalor.mds.sdk.scanPhone.bean.LoginInfo

interface ISpRegisterView : ISpBaseView {
    fun registerAndLoginSuccess(loginInfo: LoginInfo)
    fun getPhoneCodeSuccess()
}
