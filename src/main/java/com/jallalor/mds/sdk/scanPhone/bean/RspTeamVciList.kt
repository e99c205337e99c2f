/*
 * Extends BaseRsp with a nullable list of ScanPhoneVciInfo entries.
 */
package com.jallalor.mds.sdk.scanPhone.bean

import com.jallalor.mds.sdk.vin.bean.BaseRsp

data class RspTeamVciList(
    val data: List<ScanPhoneVciInfo>?
) : BaseRsp()
