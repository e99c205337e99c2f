/*
 * Wraps a nullable BankListDto page; as a plain class it lacks data-class equals and copy.
 */
package com.jallalor.mds.sdk.scanPhone.bean

import com.jallalor.mds.sdk.vin.bean.BaseRsp

class RspBankListDto(
    val data: BasePageDto<BankListDto>?,
):BaseRsp()
