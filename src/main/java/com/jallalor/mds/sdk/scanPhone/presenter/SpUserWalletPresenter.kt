/*
 * Loads the wallet balance, pages through balance records within a time range, and loads one
 * record's detail. Each successful result with non-null data goes to the view, and every other
 * outcome goes to callbackRspFailure or requestError. Record paging is kept in the presenter:
 * allRefresh resets to page 1, each successful response moves to the next page, and pages hold 10
 * records.
 */
package com.jallalor.mds.sdk.scanPhone.presenter

import com.jallalor.mds.sdk.base.BasePresenter
import com.jallalor.mds.sdk.scanPhone.model.SpUserWalletModel
import com.jallalor.mds.sdk.scanPhone.view.ISpUserWalletView
import java.util.Calendar

/**
 * @desc:个人钱包管理
 * 获取个人钱包信息 过滤查询钱包收益记录 获取钱包收益记录详情
 *
 **/
class SpUserWalletPresenter(val view: ISpUserWalletView) : BasePresenter(),
    ISpUserWalletPresenter {
    private val model: SpUserWalletModel = SpUserWalletModel(view.viewLifecycleOwner)

    //获取当前用户信息
    fun getUserBalanceInfo() {
        model.userBalanceInfo({
            if (it?.isSuccess == true && it.data != null) view.showUserBalanceInfo(it.data)
            else callbackRspFailure(it, view)
        }, { requestError(it, view) })
    }

    private val PAGE_SIZE = 10
    private var mPage = 1
    private var mTotalPage = 1


    private var mStartTime: Long = 0
    private var mEndTime: Long = 0

    //    / 查询钱包收益记录
    fun getUserBalanceRecord(startTime: Long, endTime: Long, allRefresh: Boolean = false) {
        //记录下开始和结束时间
        mStartTime = startTime
        mEndTime = endTime
        // Without allRefresh the request continues from the page left by the last successful call.
        if (allRefresh) mPage = 1
        model.userBalanceRecord(
            mPage,
            PAGE_SIZE,
            startTime,
            endTime,
            {
                if (it?.isSuccess == true && it.data != null) {
                    val data = it.data
                    // Year and month come from startTime in the device's default time zone and are
                    // written onto the response for the view.
                    val instance = Calendar.getInstance()
                    instance.timeInMillis = startTime
                    data.year = instance.get(Calendar.YEAR).toString()
                    // Calendar months are zero-based, so a startTime in March gives 2 + 1 = "3".
                    data.month = (instance.get(Calendar.MONTH) + 1).toString()
                    data.startTime = startTime
                    data.endTime = endTime
                    // The page advances only on success, so a failed request retries the same page
                    // on the next call.
                    mPage++
                    view.showUserBalanceRecord(it.data)
                } else callbackRspFailure(it, view)
            }, { requestError(it, view) })
    }


    fun getUserBalanceRecordDetail(recordId: String?) {
        model.userBalanceRecordDetail(recordId, {
            if (it?.isSuccess == true && it.data != null) view.showBalanceRecordDetail(it.data)
            else callbackRspFailure(it, view)
        }, { requestError(it, view) })
    }
}
