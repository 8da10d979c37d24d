/*
 * Formatting helpers that turn a number or the current time into display text.
 */
package uz.salesdoctor.sd_audit.utils

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AndroidUtils {

    /** Groups thousands and drops a zero fraction: 1234.5 -> "1 234.5". */
    @JvmStatic
    fun doubleToStr(value: Double): String = DecimalFormat("#,##0.##").format(value).replace('\u00a0', ' ')

    /**
     * Formats the current device time in the default locale, down to seconds.
     */
    @JvmStatic
    fun getCurrentDate(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
}
