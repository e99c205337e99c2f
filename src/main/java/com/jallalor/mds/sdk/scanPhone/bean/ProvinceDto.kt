/*
 * Describes one province by nullable code, name and first letter.
 */
package com.jallalor.mds.sdk.scanPhone.bean

data class ProvinceDto(
    val provinceCode: String?,
    val provinceName: String?,
    val firstLetter: String?
)
