/*
 * Fetches daily statistics for a start and end time. It shows them only when the response succeeds
 * and carries data; otherwise it reports through the base presenter's failure and error handlers.
 */
package com.jallalor.mds.sdk.scanPhone.presenter

import com.jallalor.mds.sdk.base.BasePresenter
import com.jallalor.mds.sdk.scanPhone.model.SpStatisticsDailyModel
import com.jallalor.mds.sdk.scanPhone.view.ISpStatisticsDailyView

class SpStatisticsDailyPresenter(val view: ISpStatisticsDailyView) : BasePresenter(),
    ISpStatisticsDailyPresenter {

    val model = SpStatisticsDailyModel(view.viewLifecycleOwner)

    /**
     * 获取每日统计数据
     */
    override fun getStatisticsDaily(startTime: Long?, endTime: Long?) {
        // Both bounds are forwarded as given, null included, with no range check here.
        model.statisticsDaily(startTime, endTime, {
            if (it?.isSuccess == true && it.data != null) {
                view.showStatisticsDaily(it.data)
            } else {
                callbackRspFailure(it, view)
            }
        }, {
            requestError(it, view)
        })
    }
}
