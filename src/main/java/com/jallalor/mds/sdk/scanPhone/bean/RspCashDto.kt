/*
 * Wraps a nullable CashDto as data, extending BaseRsp.
 */
package com.jallalor.mds.sdk.scanPhone.bean

import com.jallalor.mds.sdk.vin.bean.BaseRsp

data class RspCashDto(
    val data: CashDto?,
) : BaseRsp()
