/*
 * Requests a private number for a ticket and mobile through SpOrderDetailModel and forwards a
 * non-empty result to ISpOrderDetailView, while failed responses and request errors go to the
 * BasePresenter failure handlers.
 */
package com.jallalor.mds.sdk.scanPhone.presenter

import com.jallalor.mds.sdk.base.BasePresenter
import com.jallalor.mds.sdk.scanPhone.model.SpOrderDetailModel
import com.jallalor.mds.sdk.scanPhone.view.ISpOrderDetailView
import io.reactivex.functions.Consumer

class SpOrderDetailPresenter(val view: ISpOrderDetailView) : BasePresenter() {

    val model = SpOrderDetailModel(view.viewLifecycleOwner)

    fun getPrivateNumber(ticket: String?, mobile: String?) {
        model.privateNumber(
            ticket, mobile, Consumer { rsp ->
                if (rsp != null && rsp.isSuccess && rsp.data?.isNotEmpty() == true) {
                    // Reached only when the response is non-null and successful and its data is
                    // non-null and non-empty, so empty data is treated as a failure.
                    view.privateNumber(rsp.data)
                } else {
                    callbackRspFailure(rsp, view)
                }
            },
            Consumer { this.requestError(it, view) }
        )
    }
}
