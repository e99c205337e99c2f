/*
 * Declares presenter actions to remove a bank card and list bound cards.
 */
package com.jallalor.mds.sdk.scanPhone.presenter

interface ISpPayManagerPresenter {
    fun removeBank(bankNum: String?)
    fun getUserBindBankCardList(allRefresh: Boolean)
}
