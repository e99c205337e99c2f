/*
 * Pairs a city's code and name with its province; firstLetter may be null.
 */
package com.jallalor.mds.sdk.scanPhone.bean

data class CityDto(
    val provinceCode: String,
    val provinceName: String,
    val firstLetter: String?,
    val cityCode: String,
    val cityName: String
)
