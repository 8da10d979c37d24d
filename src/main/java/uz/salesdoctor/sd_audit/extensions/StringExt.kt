package uz.salesdoctor.sd_audit.extensions

fun String.isAllDigits(): Boolean = isNotEmpty() && all { it.isDigit() }

/** The server's flags come as "1" for yes. */
fun String?.isTrue(): Boolean = this == "1"
