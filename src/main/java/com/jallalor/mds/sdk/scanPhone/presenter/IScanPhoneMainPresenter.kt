/*
 * Declares the single presenter action that checks an order code.
 */
package com.jallalor.mds.sdk.scanPhone.presenter

interface IScanPhoneMainPresenter {
    fun checkCode(orderCode: String)
}
