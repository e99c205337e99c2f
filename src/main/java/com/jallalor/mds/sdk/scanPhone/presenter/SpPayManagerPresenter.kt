/*
 * Loads the user's bound bank cards page by page and removes a card, each through
 * SpPayManagerModel, with results routed to ISpPayManagerView. The page counter is the only state
 * kept between calls: a full refresh restarts it at 1, and each non-empty page advances it so the
 * next call fetches the following page.
 */
package com.jallalor.mds.sdk.scanPhone.presenter

import com.jallalor.mds.sdk.base.BasePresenter
import com.jallalor.mds.sdk.scanPhone.model.SpPayManagerModel
import com.jallalor.mds.sdk.scanPhone.view.ISpPayManagerView
import io.reactivex.functions.Consumer

class SpPayManagerPresenter (val view: ISpPayManagerView) : BasePresenter(), ISpPayManagerPresenter {

    private val model = SpPayManagerModel(view.viewLifecycleOwner)
    private var page = 1
    private var pageSize = 10

    override fun getUserBindBankCardList(allRefresh: Boolean) {
        if (allRefresh) {
            page = 1
        }
        model.userBindBankList(page, pageSize,
            Consumer {
                if (it == null || !it.isSuccess || it.data == null) {
                    callbackRspFailure(it, view)
                } else {
                    // Example: page 1 returns 10 cards, so page becomes 2; an empty or null list
                    // leaves page unchanged, and the next call asks for the same page again.
                    if (it.data.list != null && it.data.list.size > 0) {
                        page++
                    }
                    view.showUserBindBankCard(it.data.list)
                }
            }, Consumer {
                requestError(it, view)
            })

    }

    override fun removeBank(bankNum: String?) {
        model.removeBankcard(bankNum,
            Consumer {
                if (it == null || !it.isSuccess) {
                    callbackRspFailure(it, view)
                } else {
                    view.removeBankSuccess()
                }
            }, Consumer {
                requestError(it, view)
            })
    }
}
