package com.jallalor.mds.sdk.scanPhone.bean

/**
 * @param number 申请提现金额 String
 * @param money 实际到账金额 Int
 * @param proceduresPrice 手续费 String
 * @param bankName 银行名称 String
 * @param bankNumber 银行卡号 String
 * @param bankImage 银行图片 String
 * @param bankCode 银行Code Int
 */
data class CashDto(
    val number: String,
    val money: Int,
    val proceduresPrice: String,
    val bankName: String,
    val bankNumber: String,
    val bankImage: String,
    val bankCode: Int,
)
