/*
 * Loads province, city and area lists for the reserve-order city picker and saves the reserve
 * settings, handing each result to the view. List loads go through one model and the settings
 * update through another, both bound to the view's lifecycle owner. Every request sends network
 * errors to requestError and failed responses to callbackRspFailure.
 */
package com.jallalor.mds.sdk.scanPhone.presenter

import com.jallalor.mds.sdk.base.BasePresenter
import com.jallalor.mds.sdk.scanPhone.model.SpGetOrderSettingModel
import com.jallalor.mds.sdk.scanPhone.model.SpReserveOrderCityPickerModel
import com.jallalor.mds.sdk.scanPhone.view.ISpReserveOrderCityPickerView

class SpReserveOrderCityPickerPresenter(val view: ISpReserveOrderCityPickerView) :
    BasePresenter(), ISpReserveOrderCityPickerPresenter {

    private val model = SpReserveOrderCityPickerModel(view.viewLifecycleOwner)
    private val reserveSettingModel = SpGetOrderSettingModel(view.viewLifecycleOwner)

    override fun getProvinceList() {
        model.getProvinceList({
            // Only a null response counts as a failure here. Any non-null response hands its data
            // to the view without checking isSuccess.
            when (it) {
                null -> {
                    callbackRspFailure(it, view)
                }
                else -> {
                    view.showProvinceList(it.data)
                }
            }
        }, {
            requestError(it, view)
        })
    }

    override fun getCityList(provinceCode: String?) {
        // This follows the same null-only failure rule as the province list. The province code is
        // forwarded as given, null included.
        model.getCityList(provinceCode, {
            when (it) {
                null -> {
                    callbackRspFailure(it, view)
                }
                else -> {
                    view.showCityList(it.data)
                }
            }
        }, {
            requestError(it, view)
        })
    }

    override fun getAreaList(cityCode: String?) {
        // Area lists are keyed by the city code, which is forwarded as given with the same
        // null-only failure rule.
        model.getAreaList(cityCode, {
            when (it) {
                null -> {
                    callbackRspFailure(it, view)
                }
                else -> {
                    view.showAreaList(it.data)
                }
            }
        }, {
            requestError(it, view)
        })
    }

    fun reserveSetUpdate(
        distance: Int,
        immediately: Int,
        reservation: Int,
        areaList: String
    ) {
        // Unlike the list loads, this call needs isSuccess to be true. A null or unsuccessful
        // response goes to callbackRspFailure, and areaList is sent as a single String.
        reserveSettingModel.reserveSetUpdate(
            distance,
            immediately,
            reservation,
            areaList,
            {
                if (it?.isSuccess == true) {
                    view.reserveSetUpdateSuccess()
                } else {
                    callbackRspFailure(it, view)
                }
            },
            {
                requestError(it, view)
            })
    }
}
