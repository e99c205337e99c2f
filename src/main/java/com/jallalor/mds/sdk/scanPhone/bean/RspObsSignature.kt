/*
 * Wraps a nullable ObsSignature as data, extending BaseRsp.
 */
package com.jallalor.mds.sdk.scanPhone.bean

import com.jallalor.mds.sdk.vin.bean.BaseRsp

data class RspObsSignature(
    val data: ObsSignature?
) : BaseRsp()
