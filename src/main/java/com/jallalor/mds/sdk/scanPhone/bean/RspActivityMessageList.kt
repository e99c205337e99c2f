/*
 * Wraps a nullable BasePageDto of DeviceVo items as data, extending BaseRsp.
 */
package com.jallalor.mds.sdk.scanPhone.bean

import com.jallalor.mds.sdk.vin.bean.BaseRsp

data class RspActivityMessageList(
    val data: BasePageDto<DeviceVo>?,
) : BaseRsp() {

}
