/*
 * Wraps a nullable InspectorOrderListDto as data, extending BaseRsp.
 */
package com.jallalor.mds.sdk.scanPhone.bean

import com.jallalor.mds.sdk.vin.bean.BaseRsp

data class RspGetOrderDetail(
    val data: InspectorOrderListDto?,
) : BaseRsp() {

}
