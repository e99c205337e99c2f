/*
 * Requests the message count through a message model tied to the view's lifecycle and shows the
 * returned data on the view; thrown errors go to requestError.
 */
package com.jallalor.mds.sdk.scanPhone.presenter

import com.jallalor.mds.sdk.base.BasePresenter
import com.jallalor.mds.sdk.scanPhone.model.SpMessageModel
import com.jallalor.mds.sdk.scanPhone.view.IHeartBeatServiceView

class HeartbeatServicePresenter(view: IHeartBeatServiceView) :
    BasePresenter() {
    private val spMessageModel = SpMessageModel(view.viewLifecycleOwner)
    val view: IHeartBeatServiceView

    fun getMessageCount() {
        // A null or unsuccessful response goes to callbackRspFailure instead of the view.
        spMessageModel.getMessageCount({ data ->
            if (data == null || !data.isSuccess()) {
                callbackRspFailure(data, view)
            } else {
                view.showMessageCount(data.data)
            }
        }, { throwable -> requestError(throwable, view) })
    }

    init {
        this.view = view
    }
}
