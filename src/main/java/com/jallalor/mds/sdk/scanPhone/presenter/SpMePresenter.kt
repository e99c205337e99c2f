/*
 * Fetches the user's personal data and the user record, with one model request per public method.
 * Each result reaches the view only when the response is successful and carries data. Otherwise it
 * goes to callbackRspFailure, and request errors go to requestError.
 */
package com.jallalor.mds.sdk.scanPhone.presenter

import com.jallalor.mds.sdk.base.BasePresenter
import com.jallalor.mds.sdk.scanPhone.model.SpMeModel
import com.jallalor.mds.sdk.scanPhone.view.ISpMeView

/*
 * 个人信息接口
 */
class SpMePresenter(val view: ISpMeView) : BasePresenter(), ISpMePresenter {

    private var model: SpMeModel = SpMeModel(view.viewLifecycleOwner)

    fun getUserPersonalData() {
        model.userPersonalData({ response ->
            if (null != response && response.isSuccess && null != response.data) {
                view.showUserPersonalData(response.data)
            } else {
                callbackRspFailure(response, view)
            }
        }, { error ->
            requestError(error, view)
        })
    }

    /**
     * This request is independent of getUserPersonalData; the two can be called in any order, and
     * each one updates the view on its own.
     */
    fun getUserDto() {
        model.userData({ response ->
            if (null != response && response.isSuccess && null != response.data) {
                view.showUserDto(response.data)
            } else {
                callbackRspFailure(response, view)
            }
        }, { error ->
            requestError(error, view)
        })
    }


}
