/*
 * Formats dates with Russian locale names and reads calendar fields; month() is zero-based, so
 * January gives 0, and hourOfDay() ranges from 0 to 23.
 */
package uz.salesdoctor.sd_audit.extensions

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A new SimpleDateFormat is built on each call and uses the device time zone.
 */
fun Date.formatted(pattern: String): String = SimpleDateFormat(pattern, Locale("ru")).format(this)

fun Date.toCalendar() = Calendar.getInstance().also { it.time = this }

fun Calendar.year() = this.get(Calendar.YEAR)

fun Calendar.month() = this.get(Calendar.MONTH)

fun Calendar.date() = this.get(Calendar.DATE)

fun Calendar.hourOfDay() = this.get(Calendar.HOUR_OF_DAY)

fun Calendar.minute() = this.get(Calendar.MINUTE)

// Returns the calendar's time, then switches the calendar itself to the given time zone
fun Calendar.toDate(useTimeZone: TimeZone = TimeZone.getDefault()) = this.time.let { this.timeZone = useTimeZone; it }
