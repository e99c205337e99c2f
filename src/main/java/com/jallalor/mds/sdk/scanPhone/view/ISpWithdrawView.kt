/*
 * Extends ISpBaseView with callbacks for a nullable BankListDto list, a fee calculation, a cash
 * submission result and the user balance.
 */
package com.jallalor.mds.sdk.scanPhone.view

import com.jallalor.mds.sdk.scanPhone.base.ISpBaseView
import com.jallalor.mds.sdk.scanPhone.bean.BankListDto
import com.jallalor.mds.sdk.scanPhone.bean.CashDto
import com.jallalor.mds.sdk.scanPhone.bean.UserBalanceDto
import com.jallalor.mds.sdk.scanPhone.bean.UserCalculationFeeDto

interface ISpWithdrawView : ISpBaseView {
    /**
     * This matches showUserBindBankCard in ISpPayManagerView, so one implementer can satisfy both
     * interfaces with a single method.
     */
    fun showUserBindBankCard(userBankListDto: List<BankListDto>?)

    fun showUserCalculationFee(userCalculationFeeDto: UserCalculationFeeDto)

    fun showUserCashSubmitResult(cashDto: CashDto)

    fun showUserBalanceInfo(userBalanceDto: UserBalanceDto)
}
