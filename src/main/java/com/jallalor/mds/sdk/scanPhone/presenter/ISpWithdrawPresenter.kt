/*
 * Declares withdrawal actions: reading the balance, listing bound cards, calculating a cash amount
 * and submitting a withdrawal.
 */
package com.jallalor.mds.sdk.scanPhone.presenter

interface ISpWithdrawPresenter {
    fun getUserBalanceInfo()
    fun getUserBindBankCardList(allRefresh: Boolean)
    fun cashCalculation(money: String?)
    fun cashSubmit(money: String?, bankNumber: String?, password: String?)
}
