/*
 * Loads and saves the order reservation settings. Each public method starts one
 * SpGetOrderSettingModel request and turns its two callbacks into view calls. A successful
 * response goes to the view; a null or failed response goes to callbackRspFailure, and a request
 * error goes to requestError.
 */
package com.jallalor.mds.sdk.scanPhone.presenter

import com.jallalor.mds.sdk.base.BasePresenter
import com.jallalor.mds.sdk.scanPhone.model.SpGetOrderSettingModel
import com.jallalor.mds.sdk.scanPhone.view.ISpGetOrderSettingView

/**
 * 预约工单配置接口
 */
class SpGetOrderSettingPresenter(val view: ISpGetOrderSettingView) : BasePresenter(), ISpGetOrderSettingPresenter {

    /**
     * The model is built from view.viewLifecycleOwner during construction, so the view must
     * already provide one when this presenter is created.
     */
    private val model: SpGetOrderSettingModel = SpGetOrderSettingModel(view.viewLifecycleOwner)

    fun getReserveSet() {
        model.getReserveSet({ response ->
            if (null != response && response.isSuccess && null != response.data) {
                view.showReserveSet(response.data)
            } else {
                callbackRspFailure(response, view)
            }
        }, { error ->
            requestError(error, view)
        })
    }

    fun reserveSetUpdate(
            distance: Int,
            immediately: Int,
            reservation: Int,
            areaList: String,
    ) {
        // Success here needs only isSuccess and no data body, because the view is only told that
        // the update went through.
        model.reserveSetUpdate(distance, immediately, reservation, areaList, { response ->
            if (null != response && response.isSuccess) {
                view.reserveSetUpdateSuccess()
            } else {
                callbackRspFailure(response, view)
            }
        }, { error ->
            requestError(error, view)
        })
    }
}
