/*
 * Extends ISpBaseView with callbacks for a nullable BankListDto card list and a card-removal
 * success signal.
 */
package com.jallalor.mds.sdk.scanPhone.view

import com.jallalor.mds.sdk.scanPhone.base.ISpBaseView
import com.jallalor.mds.sdk.scanPhone.bean.BankListDto

interface ISpPayManagerView : ISpBaseView {
    fun showUserBindBankCard(userBankListDto: List<BankListDto>?)

    fun removeBankSuccess()
}
