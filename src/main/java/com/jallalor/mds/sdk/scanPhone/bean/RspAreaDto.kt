/*
 * Holds a non-null list of AreaDto; unlike most siblings here, it extends nothing.
 */
package com.jallalor.mds.sdk.scanPhone.bean

data class RspAreaDto(
    val data: List<AreaDto>
)
