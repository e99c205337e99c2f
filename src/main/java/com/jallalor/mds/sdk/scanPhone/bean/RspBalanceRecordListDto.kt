/*
 * Wraps a nullable BalanceRecordListDto as data, extending BaseRsp.
 */
package com.jallalor.mds.sdk.scanPhone.bean

import com.jallalor.mds.sdk.vin.bean.BaseRsp

data class RspBalanceRecordListDto(
    val data: BalanceRecordListDto?,
) : BaseRsp() {
}
