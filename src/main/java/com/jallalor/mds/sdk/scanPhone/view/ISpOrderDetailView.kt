/*
 * Extends ISpBaseView with one callback taking a single non-null string.
 */
package com.jallalor.mds.sdk.scanPhone.view

import com.jallalor.mds.sdk.scanPhone.base.ISpBaseView

interface ISpOrderDetailView : ISpBaseView {
    fun privateNumber(caillingName: String)
}
