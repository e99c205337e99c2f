/*
 * Extends ISpBaseView with callbacks for completed and invalidated order lists and for one order's
 * detail.
 */
package com.jallalor.mds.sdk.scanPhone.view

import com.jallalor.mds.sdk.scanPhone.base.ISpBaseView
import com.jallalor.mds.sdk.scanPhone.bean.InspectorOrderListDto

interface ISpHistoryOrderView : ISpBaseView {
    /**
     * Both list callbacks take a nullable list, so implementers must treat null apart from an
     * empty list.
     */
    fun showCompletedOrderList(completedOrderList: List<InspectorOrderListDto>?)
    fun showInvalidationOrderList(completedOrderList: List<InspectorOrderListDto>?)
    fun showOrderDetail(info: InspectorOrderListDto)
}
