/*
 * Holds one page of items with its total count; pageNumber defaults to 1.
 */
package com.jallalor.mds.sdk.scanPhone.bean

data class BasePageDto<T>(
    val list: MutableList<T>?,
    val total: Int = 0,
    val pageSize: Int = 0,
    val pageNumber: Int = 1
)
