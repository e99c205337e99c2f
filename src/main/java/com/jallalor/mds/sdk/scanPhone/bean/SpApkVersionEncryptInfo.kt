/*
 * Holds a non-null randStr and timestamp together with an encrypt value that may be null.
 */
package com.jallalor.mds.sdk.scanPhone.bean

data class SpApkVersionEncryptInfo(
    val randStr: String,
    val timestamp: String,
    val encrypt: String?
)
