/*
 * Declares a three-level picker: provinces, then cities by province code, then areas by city code.
 */
package com.jallalor.mds.sdk.scanPhone.presenter

interface ISpReserveOrderCityPickerPresenter {
    /**
     * 获取省份列表
     */
    fun getProvinceList()

    /**
     * 获取城市列表
     */
    fun getCityList(provinceCode: String?)

    /**
     * 获取地区列表
     */
    fun getAreaList(cityCode: String?)
}
