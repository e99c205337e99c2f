/*
 * Extends BaseRsp with a single ReceiveSetDto payload, which may be null.
 */
package com.jallalor.mds.sdk.scanPhone.bean

import com.jallalor.mds.sdk.vin.bean.BaseRsp

data class RspReceiveSetDto(
    val data: ReceiveSetDto?
) : BaseRsp()
