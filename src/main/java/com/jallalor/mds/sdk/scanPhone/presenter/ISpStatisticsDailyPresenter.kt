/*
 * Declares loading daily statistics for an optional start and end time.
 */
package com.jallalor.mds.sdk.scanPhone.presenter

interface ISpStatisticsDailyPresenter {
    fun getStatisticsDaily(startTime: Long?, endTime: Long?)
}
