/*
 * A plain class that adds a nullable BasePageDto of InspectorOrderListDto to BaseRsp.
 */
package com.jallalor.mds.sdk.scanPhone.bean

import com.jallalor.mds.sdk.vin.bean.BaseRsp

class RspWaitingScanOrder(
    val data: BasePageDto<InspectorOrderListDto>?
) : BaseRsp()
