package com.jallalor.mds.sdk.scanPhone.bean

/**
 * Pairs a new and an old image URL with an imageResult, all of them nullable.
 */
data class SpPictureAntispamScan(
    val newImageUrl: String?,
    val oldImageUrl: String?,
    val imageResult: String?
)
