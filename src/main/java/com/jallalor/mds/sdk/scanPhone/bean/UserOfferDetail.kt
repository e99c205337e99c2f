package com.jallalor.mds.sdk.scanPhone.bean

/**
 * Description: 诊断对应的信息
 */
data class UserOfferDetail(
    val offerId: Long,//报价单ID
    val offerName: String, //门店名称
    val offerHeadImage: String,//门店头像
    val offerAddress: String,//门店地址
    val userIdentity: Int,//用户身份，1-第一联系人 2-检测人员 3-业务经理 4-质检人员
    val userIdentityDesc: String,//用户当前身份描述
    val score: Double = 0.0,//诊断单评分
    val income: Int = 0//收入 ,单位分
)
