/*
 * Formats numbers with DecimalFormat patterns in the default locale; with the default pattern,
 * 1234.567 becomes "1,234.57" in an English locale.
 */
package uz.salesdoctor.sd_audit.extensions

import java.math.BigDecimal
import java.text.DecimalFormat

fun Float.formatDecimals(format: String = DEFAULT_DECIMAL_FORMAT) =
    DecimalFormat(format).format(this)

fun Double.formatDecimals(format: String = DEFAULT_DECIMAL_FORMAT) =
    DecimalFormat(format).format(this)

fun Int.formatDecimals(format: String = DEFAULT_INT_FORMAT) =
    DecimalFormat(format).format(this)

fun Long.formatDecimals(format: String = DEFAULT_INT_FORMAT) =
    DecimalFormat(format).format(this)

/**
 * Truncates to scaleDigit places, then prints at most two fraction digits with no trailing zeros
 * and no grouping: 1234.567 prints as 1234.56, and 1.20 prints as 1.2.
 */
fun BigDecimal.formatDecimals(scaleDigit: Int = 2, roundingMode: Int = BigDecimal.ROUND_DOWN) =
    this
        .setScale(scaleDigit, roundingMode)
        .let { DecimalFormat().apply {
            maximumFractionDigits = 2
            minimumFractionDigits = 0
            isGroupingUsed = false
        }.format(it)!! }

const val DEFAULT_DECIMAL_FORMAT = "#,###.##"
const val DEFAULT_INT_FORMAT = "#,###,###"
