/*
 * Wraps a nullable NoticeDto as its data on top of BaseRsp.
 */
package com.jallalor.mds.sdk.scanPhone.bean

import com.jallalor.mds.sdk.vin.bean.BaseRsp

data class RspActivityMessageDetail(
    val data: NoticeDto?
) : BaseRsp() {

}
