/*
 * Extends ISpBaseView with four bare success signals for password and code steps and one callback
 * delivering UserBalanceDto.
 */
package com.jallalor.mds.sdk.scanPhone.view

import com.jallalor.mds.sdk.scanPhone.base.ISpBaseView
import com.jallalor.mds.sdk.scanPhone.bean.UserBalanceDto

interface ISpSetWithdrawPwdView : ISpBaseView {
    fun setFirstWithdrawSuccess()
    fun getCodeSuccess()
    fun cashPasswordGetBackSuccess()
    fun updateCashPasswordSuccess()
    fun showUserBalanceInfo(userBalanceDto: UserBalanceDto)
}
