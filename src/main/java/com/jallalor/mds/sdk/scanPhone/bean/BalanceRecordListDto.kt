/*
 * Groups expenditure and income totals, a year, month and time range with a page of records.
 */
package com.jallalor.mds.sdk.scanPhone.bean

data class BalanceRecordListDto(
    val expenditure: Int = 0,
    val income: Int = 0,
    var year: String?,
    var month: String?,
    var startTime: Long?,
    var endTime: Long?,
    val recordList: BasePageDto<RecordListDto>?,
)
