/*
 * Holds one area with its province and city codes and names; checked is its only mutable field and
 * starts false.
 */
package com.jallalor.mds.sdk.scanPhone.bean

/**
 * Because checked is a constructor property, changing it changes equals and hashCode.
 */
data class AreaDto(
    /**
     * 省编号
     */
    val provinceCode: String,
    /**
     * 省名称
     */
    val provinceName: String,

    /**
     * 省的首字母
     */
    val firstLetter: String,

    /**
     * 城市城市编号
     */
    val cityCode: String,

    /**
     * 城市名称
     */
    val cityName: String,

    /**
     * 区域编号
     */
    val areaCode: String,

    /**
     * 区域名称
     */
    val areaName: String,

    /**
     * 是否选择
     */
    var checked: Boolean = false,


    )
