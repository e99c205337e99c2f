package com.jallalor.mds.sdk.scanPhone.bean

/*充值记录列表*/
data class RecordListDto(
    val number:String?,
    val serviceCharge:Int=0,
    val balanceType:Int=0,
    val money:Int,
    val id:Int = 0,
    val title:String?,
    val createDate:Long= 0L,
    val userSequence:Long?
)
