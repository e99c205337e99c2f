/*
 * Declares presenter actions to show an order's details, load completed and invalidated order
 * lists, and delete an order.
 */
package com.jallalor.mds.sdk.scanPhone.presenter

interface ISpHistoryOrderPresenter {
    fun getOrderDetail(orderNumber: String?)
    fun getCompletedOrderList(fullRefresh: Boolean)
    fun getInvalidationOrderList(fullRefresh: Boolean)
    fun deleteOrder(orderNum: String?)
}
