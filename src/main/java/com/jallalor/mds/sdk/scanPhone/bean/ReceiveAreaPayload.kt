/*
 * Names one province, city and area, each by code and name.
 */
package com.jallalor.mds.sdk.scanPhone.bean

data class ReceiveAreaPayload(
    val provinceCode: String,
    val cityCode: String,
    val areaCode: String,
    val provinceName: String,
    val cityName: String,
    val areaName: String
)
