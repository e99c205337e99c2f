/*
 * Declares presenter actions for order screens: loading waiting and pending order lists, getting a
 * private number and order details, accepting users and orders, and saving a shortcut view.
 */
package com.jallalor.mds.sdk.scanPhone.presenter

import android.view.View

interface ISpGetOrderPresenter {
    fun getWaitingScanOrder(fullRefresh: Boolean)

    fun getPendingOrderList(fullRefresh: Boolean)

    fun getPrivateNumber(ticket: String, mobile: String)

    fun getOrderDetail(orderNumber: String)

    fun getOrderUserAccept(sharedType: Int, empNumber: String)

    fun orderAccept(orderNumber: String)

    fun saveShortcutView(view: View?, sharedType: Int)
}
