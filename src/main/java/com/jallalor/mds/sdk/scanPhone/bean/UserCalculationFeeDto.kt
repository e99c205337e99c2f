/*
 * Holds a fee check result: whether funds suffice, the amount, fee, rate and password flag.
 */
package com.jallalor.mds.sdk.scanPhone.bean

data class UserCalculationFeeDto(
    val enough: Boolean = false,//是否足够
    val money: Int,//钱数
    val hasPassword: Boolean = false,
    val proceduresPrice: Int,//费用
    val commissionRate: Double//费率
) {
}
