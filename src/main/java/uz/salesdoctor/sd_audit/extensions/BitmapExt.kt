/*
 * Encodes a bitmap as JPEG bytes at a quality from 0 to 100; toByteArray uses 100, and JPEG keeps
 * no transparency.
 */
package uz.salesdoctor.sd_audit.extensions

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

fun Bitmap.compresedByteArr(percent: Int): ByteArray {
    return ByteArrayOutputStream().apply {
        this@compresedByteArr.compress(Bitmap.CompressFormat.JPEG, percent, this)
    }.toByteArray()
}

fun Bitmap.toByteArray() = this.compresedByteArr(100)
