/*
 * Drives the withdrawal-password screen: it requests a verification code, reads the wallet
 * balance, and sets, changes or resets the withdrawal password. Code and password calls use one
 * model and the balance uses a wallet model, both tied to the view's lifecycle owner. Each call
 * reports to its own view success method only when isSuccess is true. A null or unsuccessful
 * response goes to callbackRspFailure, and a request error goes to requestError.
 */
package com.jallalor.mds.sdk.scanPhone.presenter

import com.jallalor.mds.sdk.base.BasePresenter
import com.jallalor.mds.sdk.scanPhone.model.SpSetWithdrawPwdModel
import com.jallalor.mds.sdk.scanPhone.model.SpUserWalletModel
import com.jallalor.mds.sdk.scanPhone.view.ISpSetWithdrawPwdView

class SpSetWithdrawPwdPresenter(val view: ISpSetWithdrawPwdView) : BasePresenter(),
    ISpWithdrawPwdPresenter {

    private val model = SpSetWithdrawPwdModel(view.viewLifecycleOwner)
    private val walletModel = SpUserWalletModel(view.viewLifecycleOwner)

    /**
     * 获取验证码
     */
    override fun getCode() {
        model.getCode({
            if (it?.isSuccess == true) {
                view.getCodeSuccess()
            } else {
                callbackRspFailure(it, view)
            }
        }, {
            requestError(it, view)
        })
    }

    /**
     * 获取钱包信息
     */
    override fun getUserBalanceInfo() {
        walletModel.userBalanceInfo({
            // Showing the balance also needs non-null data, so a successful response with no data
            // is handled as a failure.
            if (it?.isSuccess == true && it.data != null) {
                view.showUserBalanceInfo(it.data)
            } else {
                callbackRspFailure(it, view)
            }
        }, {
            requestError(it, view)
        })
    }

    /**
     * 设置提现密码
     */
    override fun setFirstWithdrawPwd(password: String?) {
        model.setFirstCashPassword(password, {
            if (it?.isSuccess == true) {
                view.setFirstWithdrawSuccess()
            } else {
                callbackRspFailure(it, view)
            }
        }, {
            requestError(it, view)
        })
    }

    /**
     * 修改提现密码
     */
    override fun updateCashPassword(password: String?, oldPassword: String?) {
        // The new and old passwords are forwarded as given, nulls included, and this presenter
        // does no checking of them.
        model.updateCashPassword(password, oldPassword, {
            if (it?.isSuccess == true) {
                view.updateCashPasswordSuccess()
            } else {
                callbackRspFailure(it, view)
            }
        }, {
            requestError(it, view)
        })
    }

    /**
     * 重置提现密码
     */
    override fun cashPasswordGetBack(password: String?, code: String?) {
        // The reset sends the new password together with a verification code, such as one
        // requested through getCode.
        model.cashPasswordGetBack(password,code,{
            if (it?.isSuccess == true) {
                view.cashPasswordGetBackSuccess()
            } else {
                callbackRspFailure(it, view)
            }
        },{
            requestError(it,view)
        })
    }
}
