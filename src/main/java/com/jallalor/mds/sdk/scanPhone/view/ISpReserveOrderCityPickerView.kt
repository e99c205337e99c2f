/*
 * Extends ISpBaseView with callbacks for province, city and area lists, plus a bare success signal
 * after an update.
 */
package com.jallalor.mds.sdk.scanPhone.view

import com.jallalor.mds.sdk.scanPhone.base.ISpBaseView
import com.jallalor.mds.sdk.scanPhone.bean.AreaDto
import com.jallalor.mds.sdk.scanPhone.bean.CityDto
import com.jallalor.mds.sdk.scanPhone.bean.ProvinceDto

interface ISpReserveOrderCityPickerView : ISpBaseView {
    /**
     * Only the province list is nullable; the city and area lists are always non-null.
     */
    fun showProvinceList(provinceList: List<ProvinceDto>?)
    fun showCityList(cityList: List<CityDto>)
    fun showAreaList(areaList: List<AreaDto>)
    fun reserveSetUpdateSuccess()
}
