/*
 * Reads a file's bytes and turns them into base64 data-URI strings, picking the MIME type from the
 * file extension. getBytes feeds toBase64Rfc3548, which toBase64MultipartFileRfc3548 wraps in a
 * data: prefix; toBase64MultipartFile reads and encodes on its own path with BASE64Encoder.
 */
package com.jallalor.mds.sdk.technicianinformation

import Decoder.BASE64Encoder

import android.util.Base64

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.util.Locale

/**
 * Returns null instead of throwing when the file is missing, unreadable, or a read fails.
 */
fun File.getBytes() = try {
    if (exists() && canRead()) {
        val inputStream = FileInputStream(this)
        val byteArrayOutputStream = ByteArrayOutputStream()

        val buffer = ByteArray(1024)
        var len = inputStream.read(buffer)
        // A read of -1 marks end of stream, so a 2500-byte file arrives as chunks of 1024, 1024
        // and 452.
        while (len != -1) {
            byteArrayOutputStream.write(buffer, 0, len)
            len = inputStream.read(buffer)
        }

        inputStream.close()
        byteArrayOutputStream.close()

        byteArrayOutputStream.toByteArray()
    } else {
        null
    }
} catch (ex: FileNotFoundException) {
    ex.printStackTrace()
    null
} catch (ex: IOException) {
    ex.printStackTrace()
    null
}

/**
 * "Report.PDF" gives application/pdf; any other extension gives "", producing "data:;base64,".
 */
val File.mimeType: String
    get() = when (extension.lowercase(Locale.getDefault())) {
        "pdf" -> "application/pdf"
        "doc" -> "application/msword"
        "jpg" -> "image/jpeg"
        "png" -> "image/png"
        "bmp" -> "image/bmp"
        else -> ""
    }

/**
 * URL_SAFE swaps '+' and '/' for '-' and '_', and NO_PADDING drops trailing '='.
 */
fun File.toBase64Rfc3548() = getBytes()?.let { Base64.encodeToString(it, Base64.NO_WRAP or Base64.NO_PADDING or Base64.URL_SAFE) }

/**
 * Turns a null from getBytes into an IOException naming the path.
 */
fun File.toBase64MultipartFileRfc3548() = "data:${mimeType};base64,${toBase64Rfc3548() ?: throw IOException("Cannot read $path")}"

/**
 * Null when the file can't be opened or read.
 */
fun File.toBase64MultipartFile(): String? {
    var fileContent: ByteArray? = null

    try {
        val inputStream: InputStream = FileInputStream(this)
        // fileContent stays null only if opening the stream threw, which makes the function return
        // null.
        fileContent = ByteArray(inputStream.available())
        inputStream.read(fileContent)
        inputStream.close()
    } catch (e: IOException) {
        e.printStackTrace()
    }

    val encoder = BASE64Encoder()
    val string = encoder.encode(fileContent ?: return null)

    return "data:${mimeType};base64,$string"
}
