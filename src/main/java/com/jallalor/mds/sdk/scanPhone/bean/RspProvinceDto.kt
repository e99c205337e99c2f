/*
 * Carries a nullable list of ProvinceDto items and, unlike its siblings, does not extend BaseRsp.
 */
package com.jallalor.mds.sdk.scanPhone.bean

data class RspProvinceDto(
    val data: List<ProvinceDto>?
)
