/*
 * Wraps a nullable String as data, extending BaseRsp.
 */
package com.jallalor.mds.sdk.scanPhone.bean

import com.jallalor.mds.sdk.vin.bean.BaseRsp

data class RspPrivateNumber(
    val data:String?
):BaseRsp()
