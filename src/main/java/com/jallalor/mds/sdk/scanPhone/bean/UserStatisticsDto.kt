/*
 * Holds a user's statistics as plain integer counts and amounts. Every field is required, with no
 * default values.
 */
package com.jallalor.mds.sdk.scanPhone.bean

data class UserStatisticsDto(val completeOrder:Int,//完成诊断次数,
                             val invalidOrder:Int,//无效诊断次数
                             val withdrawalAmount:Int,//提现金额
                             val income:Int,//累计收入
                             val timeConsuming:Int,
                             val detectIndex:Int
)
