/*
 * Extends BaseRsp with a single UserPersonalDataDto payload, which may be null.
 */
package com.jallalor.mds.sdk.scanPhone.bean

import com.jallalor.mds.sdk.vin.bean.BaseRsp

data class RspUserPersonalDataDto(
    val data: UserPersonalDataDto?
) : BaseRsp()
