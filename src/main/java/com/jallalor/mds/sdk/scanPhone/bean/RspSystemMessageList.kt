/*
 * Extends BaseRsp with a nullable BasePageDto holding UserMessageDto entries.
 */
package com.jallalor.mds.sdk.scanPhone.bean

import com.jallalor.mds.sdk.vin.bean.BaseRsp

data class RspSystemMessageList(
    val data: BasePageDto<UserMessageDto>?
) : BaseRsp()
