/*
 * A plain class, not a data class, that adds a nullable UserStatisticsDto to BaseRsp.
 */
package com.jallalor.mds.sdk.scanPhone.bean

import com.jallalor.mds.sdk.vin.bean.BaseRsp

class RspUserStatisticsDto(
    val data: UserStatisticsDto?
) : BaseRsp()
