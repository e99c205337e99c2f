/*
 * Wraps a nullable LoginInfo as data, extending BaseRsp.
 */
package com.jallalor.mds.sdk.scanPhone.bean

import com.jallalor.mds.sdk.vin.bean.BaseRsp

data class RspLoginInfo(
    val data: LoginInfo?
) : BaseRsp() {

}
