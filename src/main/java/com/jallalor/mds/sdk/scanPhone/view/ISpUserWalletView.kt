/*
 * Extends ISpBaseView with three callbacks, each taking one non-null DTO: the balance, a list of
 * records, and one record's detail.
 */
package com.jallalor.mds.sdk.scanPhone.view

import com.jallalor.mds.sdk.scanPhone.base.ISpBaseView
import com.jallalor.mds.sdk.scanPhone.bean.BalanceRecordDetailDto
import com.jallalor.mds.sdk.scanPhone.bean.BalanceRecordListDto
import com.jallalor.mds.sdk.scanPhone.bean.UserBalanceDto

interface ISpUserWalletView : ISpBaseView {
    /**
     * This has the same signature as showUserBalanceInfo in ISpSetWithdrawPwdView and
     * ISpWithdrawView, so one class can implement all three with one method.
     */
    fun showUserBalanceInfo( userBalanceDto: UserBalanceDto)
    fun showUserBalanceRecord(balanceRecordListDto: BalanceRecordListDto)
    fun showBalanceRecordDetail(balanceRecordDetailDto: BalanceRecordDetailDto)
}
