/*
 * Forwards bank-card binding and bank-brand list requests to a card model tied to the view's
 * lifecycle. Results go back to the view: success callbacks for usable responses,
 * callbackRspFailure for failed ones and requestError for thrown errors.
 */
package com.jallalor.mds.sdk.scanPhone.presenter

import com.jallalor.mds.sdk.base.BasePresenter
import com.jallalor.mds.sdk.scanPhone.model.SpBindCardModel
import com.jallalor.mds.sdk.scanPhone.view.ISpBindBankCardView

class SpBindBankCardPresenter(val view: ISpBindBankCardView) :
    BasePresenter(), ISpBindBankCardPresenter {
    /**
     * The model is created once per presenter, with the view's lifecycle owner.
     */
    private val model: SpBindCardModel = SpBindCardModel(view.viewLifecycleOwner)
    override fun bindCard(
        cardType: String,
        bankCode: String,
        bankNumber: String,
        bankSubBranch: String,
        cardholderName: String,
        bankMobile: String
    ) {
        model.bindCard(
            cardType,
            bankCode,
            bankNumber,
            bankSubBranch,
            cardholderName,
            bankMobile,
            { rsp ->
                if (rsp == null || !rsp.isSuccess()) {
                    callbackRspFailure(rsp, view)
                } else {
                    view.bindCardSuccess()
                }
            }) { e -> requestError(e, view) }
    }

    override fun bankBrandList() {
        // Here only a missing response or missing data counts as failure; isSuccess is not
        // checked, unlike bindCard.
        model.bankBrandList({ rspDictDto ->
            if (rspDictDto == null || rspDictDto.data == null) {
                callbackRspFailure(rspDictDto, view)
            } else {
                view.showBankBrandList(rspDictDto.data)
            }
        }) { e -> requestError(e, view) }
    }
}
