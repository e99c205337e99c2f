/*
 * Wraps a nullable BalanceRecordDetailDto as data on top of BaseRsp.
 */
package com.jallalor.mds.sdk.scanPhone.bean

import com.jallalor.mds.sdk.vin.bean.BaseRsp

data class RspBalanceRecordDetailDto(
    val data: BalanceRecordDetailDto?,
) : BaseRsp() {

}
