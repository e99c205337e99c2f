package com.jallalor.mds.sdk.scanPhone.bean

/**
 * All fields are non-null and have no defaults, so every caller must supply each one; equals and
 * hashCode compare all of them.
 */
data class InspectorPendingListDto(
    val orderNumber: String,//	工单号
    val startTime: Long,//开始时间
    val endTime : Long,//结束时间
    val arrivalTime : Long,//到场时间
    val immediately : Int,//1:立即提醒(默认立即提醒) 0：稍后提醒

    val bState : String,//工单状态
    val stateDesc : String,//工单状态描述
    val appointmentFee : Int,//预约费
    val totalPrice : Int, //总额
    val addTime : Long,//工单下单时间

    val provinceCode : String,//省编码
    val cityCode : String,//市编码
    val areaCode : String,//区编码
    val longitude : Double,//经度
    val latitude : Double,//纬度
    val address : String,//详细地址

    val remarks : String,//备注
    val contactNumber : String,//师傅的电话
    val contactName : String,//用户信息
    val distance : String,//距离
    val sourceType : Int, //1:服务中心 2:到店 3:外拓 4:app下单 5:企业贷 6:邀请修
    val finishTime : Long //预计完成时间

)
