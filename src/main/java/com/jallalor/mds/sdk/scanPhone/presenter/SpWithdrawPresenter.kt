/*
 * Serves the withdrawal screen through three models: wallet balance from the wallet model, fee
 * calculation and withdrawal submission from the withdraw model, and the bound bank card list from
 * the pay manager model. Each call passes a successful response with non-null data to the matching
 * view method and otherwise routes it to callbackRspFailure or requestError. The bank card list
 * pages with page and pageSize, which allRefresh resets and each successful page advances.
 */
package com.jallalor.mds.sdk.scanPhone.presenter

import com.jallalor.mds.sdk.base.BasePresenter
import com.jallalor.mds.sdk.scanPhone.model.SpPayManagerModel
import com.jallalor.mds.sdk.scanPhone.model.SpUserWalletModel
import com.jallalor.mds.sdk.scanPhone.model.SpWithdrawModel
import com.jallalor.mds.sdk.scanPhone.view.ISpWithdrawView

/**
 * @desc:个人钱包提现相关操作数据请求
 *
 **/
class SpWithdrawPresenter(val view: ISpWithdrawView) : BasePresenter(), ISpWithdrawPresenter {
    private val model = SpWithdrawModel(view.viewLifecycleOwner)
    private val walletModel = SpUserWalletModel(view.viewLifecycleOwner)
    private val payManagerModel = SpPayManagerModel(view.viewLifecycleOwner)
    /**
     * Page number for the bank card list only; getUserBindBankCardList reads and updates it.
     */
    private var page = 1
    private var pageSize = 10

    //获取当前用户信息
    override fun getUserBalanceInfo() {
        walletModel.userBalanceInfo({
            if (it?.isSuccess == true && it.data != null) view.showUserBalanceInfo(it.data)
            else callbackRspFailure(it, view)
        }, { requestError(it, view) })
    }

    /**
     * 提现 获取计算手续费
     */
    override fun cashCalculation(money: String?) {
        // The fee is not computed locally; it comes from the model's response for the given
        // amount.
        model.cashCalculation(money, {
            if (it?.isSuccess == true && it.data != null) view.showUserCalculationFee(it.data)
            else callbackRspFailure(it, view)
        }, { requestError(it, view) })
    }

    /**
     * 提现 提交
     */
    override fun cashSubmit(money: String?, bankNumber: String?, password: String?) {
        // The amount, bank card number and password are forwarded unchanged, and the view only
        // sees the result when data is non-null.
        model.cashSubmit(money, bankNumber, password, {
            if (it?.isSuccess == true && it.data != null) view.showUserCashSubmitResult(it.data)
            else callbackRspFailure(it, view)
        }, { requestError(it, view) })
    }

    /**
     * ==================支付管理==================
     * 团队账号绑定的银行卡信
     */
    override fun getUserBindBankCardList(allRefresh: Boolean) {
        // A full refresh starts again from page 1 with 10 cards per page.
        if (allRefresh) page = 1
        payManagerModel.userBindBankList(page, pageSize,
            {
                if (it?.isSuccess == true && it.data != null) {
                    // Incremented before the list is shown, so after page 1 loads, the next call
                    // without allRefresh asks for page 2; the view receives only data.list.
                    page++
                    view.showUserBindBankCard(it.data.list)
                } else callbackRspFailure(it, view)
            }, { requestError(it, view) })
    }

}
