/*
 * Extends BaseRsp with a nullable list of SpPictureAntispamScan results.
 */
package com.jallalor.mds.sdk.scanPhone.bean

import com.jallalor.mds.sdk.vin.bean.BaseRsp

data class RspSpPictureAntispamScan(
    val data: List<SpPictureAntispamScan>?
) : BaseRsp()
