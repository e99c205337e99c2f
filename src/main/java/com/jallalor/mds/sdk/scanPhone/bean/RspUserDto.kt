/*
 * Extends BaseRsp with a single UserDto payload, which may be null.
 */
package com.jallalor.mds.sdk.scanPhone.bean

import com.jallalor.mds.sdk.vin.bean.BaseRsp

data class RspUserDto(
    val data: UserDto?
) : BaseRsp()
