/*
 * Extends ISpBaseView with a bare success callback and a failure callback carrying a nullable
 * string.
 */
package com.jallalor.mds.sdk.scanPhone.view

import com.jallalor.mds.sdk.scanPhone.base.ISpBaseView

interface ISpTeamLoginView : ISpBaseView {
    fun loginSuccess()
    fun loginFailed(info: String?)
}
