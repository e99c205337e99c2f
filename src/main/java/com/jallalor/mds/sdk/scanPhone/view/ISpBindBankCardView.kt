/*
 * Extends ISpBaseView with a callback for a list of IssuingBankDictDto entries and a bare
 * card-binding success signal.
 */
package com.jallalor.mds.sdk.scanPhone.view

import com.jallalor.mds.sdk.scanPhone.base.ISpBaseView
import com.jallalor.mds.sdk.scanPhone.bean.IssuingBankDictDto

interface ISpBindBankCardView : ISpBaseView {
    fun showBankBrandList(issuingBankDictList: List<IssuingBankDictDto>)

    fun bindCardSuccess()
}
