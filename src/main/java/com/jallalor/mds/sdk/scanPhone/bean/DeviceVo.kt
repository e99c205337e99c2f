/*
 * Immutable value holder for one device entry: id, type, title, picture, text and two times.
 */
package com.jallalor.mds.sdk.scanPhone.bean

data class DeviceVo (
        val id: Long,
        val type: Int,
        val title: String,
        val pictureUrl: String,
        val content: String,
        val pushTime: Long,
        val updateTime: Long,
) {
}
