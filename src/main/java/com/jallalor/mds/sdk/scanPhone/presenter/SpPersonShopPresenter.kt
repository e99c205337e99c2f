/*
 * Fetches the user's offer list and deletes an offer through SpPersonShopModel, passing successes
 * to ISpPersonShopView and sending unsuccessful responses and request errors to the BasePresenter
 * failure handlers.
 */
package com.jallalor.mds.sdk.scanPhone.presenter

import com.jallalor.mds.sdk.base.BasePresenter
import com.jallalor.mds.sdk.scanPhone.model.SpPersonShopModel
import com.jallalor.mds.sdk.scanPhone.view.ISpPersonShopView
import io.reactivex.functions.Consumer

class SpPersonShopPresenter(val view: ISpPersonShopView) : BasePresenter(), ISpPersonPresenter{

    private val model = SpPersonShopModel(view.viewLifecycleOwner)
    fun getUserOfferList() {
        model.userOfferList(
            Consumer {
                // A null response also takes this branch, because the safe call yields null, which
                // is not true.
                if (it?.isSuccess != true) {
                    callbackRspFailure(it , view)
                } else {
                    // Success does not require data, so the view may receive a null list.
                    view.showUserOfferList(it?.data?.list)
                }
            }, Consumer {
                requestError(it , view)
            }
        )
    }

    fun deleteUserOffer(offerId: Long?) {
        model.userOfferDelete(
            offerId,
            Consumer {
                if (it?.isSuccess != true) {
                    callbackRspFailure(it , view)
                } else {
                    view.showDeleteUserOffer()
                }
            }, Consumer {
                requestError(it , view)
            }
        )
    }
}
