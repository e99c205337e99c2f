/*
 * Extends ISpBaseView with one callback receiving a non-null UserStatisticsDto.
 */
package com.jallalor.mds.sdk.scanPhone.view

import com.jallalor.mds.sdk.scanPhone.base.ISpBaseView
import com.jallalor.mds.sdk.scanPhone.bean.UserStatisticsDto

interface ISpStatisticsDailyView : ISpBaseView {
    fun showStatisticsDaily(statisticsDaily: UserStatisticsDto)
}
