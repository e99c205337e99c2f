/*
 * Wraps an Int count extending BaseRsp; it is zero when constructed without one.
 */
package com.jallalor.mds.sdk.scanPhone.bean

import com.jallalor.mds.sdk.vin.bean.BaseRsp

data class RspMessageCount(
    val data :Int = 0
):BaseRsp()
