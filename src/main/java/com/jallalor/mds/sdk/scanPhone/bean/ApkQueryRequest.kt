/*
 * Carries a nullable verify value and an integer version for an APK query.
 */
package com.jallalor.mds.sdk.scanPhone.bean

data class ApkQueryRequest(
    val verifyValue: String?,
    /**
     * 当前应用的版本号
     */
    val version: Int

)
