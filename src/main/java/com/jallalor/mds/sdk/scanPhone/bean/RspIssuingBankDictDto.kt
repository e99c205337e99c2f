/*
 * Wraps a nullable list of IssuingBankDictDto entries, extending BaseRsp.
 */
package com.jallalor.mds.sdk.scanPhone.bean

import com.jallalor.mds.sdk.vin.bean.BaseRsp

data class RspIssuingBankDictDto(
    val data: List<IssuingBankDictDto>?,
) : BaseRsp() {

}
