/*
 * Extends ISpBaseView with a callback that delivers a ReceiveSetDto and a bare success signal
 * after its update.
 */
package com.jallalor.mds.sdk.scanPhone.view

import com.jallalor.mds.sdk.scanPhone.base.ISpBaseView
import com.jallalor.mds.sdk.scanPhone.bean.ReceiveSetDto

interface ISpGetOrderSettingView : ISpBaseView {
    fun showReserveSet(reserveSetDto: ReceiveSetDto)
    fun reserveSetUpdateSuccess()
}
