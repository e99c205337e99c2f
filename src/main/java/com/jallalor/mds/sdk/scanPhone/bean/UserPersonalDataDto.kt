package com.jallalor.mds.sdk.scanPhone.bean

/*
       Description: 个人中心数据
       */
data class UserPersonalDataDto(val completeOrderToday:Int=0,

                               val todayIncome:Double=0.0,
                              val detectIndex:Int=0)
