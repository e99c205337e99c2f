package com.jallalor.mds.sdk.scanPhone.bean

// 个人中心参数
data class UserDto(
    val mobile: String?,    // 手机号
    val sequence: Long=0,    // 唯一标识
    val nickName: String?,
    val realName: String?,
    val headImage: String?,
    val gender: Int = 0,   //性别
    val identityCard: String?,
) {
}
