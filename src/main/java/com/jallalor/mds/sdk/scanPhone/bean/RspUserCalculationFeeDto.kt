/*
 * Extends BaseRsp with a nullable UserCalculationFeeDto payload.
 */
package com.jallalor.mds.sdk.scanPhone.bean

import com.jallalor.mds.sdk.vin.bean.BaseRsp

data class RspUserCalculationFeeDto(
    val data: UserCalculationFeeDto?
) : BaseRsp()
