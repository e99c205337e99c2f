/*
 * Declares presenter actions for binding a bank card from six string fields and listing bank
 * brands.
 */
package com.jallalor.mds.sdk.scanPhone.presenter

interface ISpBindBankCardPresenter {
    fun bindCard(
        cardType: String,
        bankCode: String,
        bankNumber: String,
        bankSubBranch: String,
        cardholderName: String,
        bankMobile: String
    )

    fun bankBrandList()
}
