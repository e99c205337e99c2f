/*
 * Holds one order-related message with its title, price, address, read state (1 read, 0 unread)
 * and add time.
 */
package com.jallalor.mds.sdk.scanPhone.bean

data class UserMessageDto(
    val id: Long,
    val userSequence: String,
    val title: String,
    val orderNumber: String,
    val orderPrice: Int,
    val orderAddress: String,
    val readState: Int, //是否已读 1=已读 0=未读
    val addTime: Long
)
