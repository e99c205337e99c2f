/*
 * Pairs a nullable upload URL with a nullable file URL.
 */
package com.jallalor.mds.sdk.scanPhone.bean

data class ObsSignature(
    val uploadUrl: String?,
    val fileUrl: String?
)
