/*
 * Extends BaseRsp with a nullable BasePageDto holding UserOfferDetail entries.
 */
package com.jallalor.mds.sdk.scanPhone.bean

import com.jallalor.mds.sdk.vin.bean.BaseRsp

data class RspUserOfferDetail(
    val data: BasePageDto<UserOfferDetail>?
) : BaseRsp()
