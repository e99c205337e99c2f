/*
 * Extends ISpBaseView with order-screen callbacks: a UserVo with a sharing type, single and listed
 * order DTOs, pending orders, a message count, an acceptance signal, and a number paired with a
 * name.
 */
package com.jallalor.mds.sdk.scanPhone.view

import com.jallalor.mds.sdk.scanPhone.base.ISpBaseView
import com.jallalor.mds.sdk.scanPhone.bean.InspectorOrderListDto
import com.jallalor.mds.sdk.scanPhone.bean.InspectorPendingListDto
import com.jallalor.mds.sdk.scanPhone.bean.UserVo

interface ISpGetOrderView : ISpBaseView {
    fun showOrderUserAccept(data: UserVo, sharedType: Int)
    fun  showOrderDetail(data: InspectorOrderListDto)
    fun  showSaveShortcutViewResult(result: Boolean, sharedType: Int)

    fun showMessageCount(messageCount: Int)
    fun showPendingOrderList(data: List<InspectorPendingListDto>)
    fun orderAcceptSuccess()

    fun showWaitingScanOrderList(data: List<InspectorOrderListDto>)
    /**
     * Both strings are non-null here, unlike the single-argument privateNumber in
     * ISpOrderDetailView, so one class cannot satisfy both with one method.
     */
    fun privateNumber(privateNumber: String,caillingName: String)
}
