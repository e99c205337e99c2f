package com.jallalor.mds.sdk.scanPhone.bean

//余额中心参数
data class UserBalanceDto(
    val totalProfit: Int = 0, // 累计收益
    val totalCash: Int = 0,  // 累计支出
    val surplusPrice: Int = 0,//余额
    val incomeMonth: Int,//本月已入账， 单位：分
    val hasPassword: Boolean = false,
    val commissionRate: Double = 0.0//手续费率
) {
}
