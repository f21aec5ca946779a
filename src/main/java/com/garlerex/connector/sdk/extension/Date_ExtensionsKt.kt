/*
 * Date helpers that move a moment to the start or end of its local day or to the next day, and
 * format it. Each helper copies the time into a fresh default-zone Calendar, so the receiver Date
 * is left unchanged.
 */
package com.garlerex.connector.sdk.extension

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

// Branch counters of the obfuscator's generated code (UploadResponseHandler2 advances them).
@JvmField
internal var callCounter = 0

@JvmField
internal var callIndex = 0

@JvmField
internal var cachedValue = 0

@JvmField
internal var flag = 0

internal fun Date.endOfDay(): Date {
    val calendar = Calendar.getInstance().apply {
        timeInMillis = this@endOfDay.time
    }
    // 23:59:59.999 is the last millisecond of that local day, so comparisons against this bound
    // include the whole day.
    calendar.setTimeOfDay(hour = 23, minute = 59, second = 59, millis = 999)
    return calendar.time
}

internal fun Date.formatDate(pattern: String) = SimpleDateFormat(pattern, Locale.getDefault()).run {
    timeZone = TimeZone.getDefault()
    format(this@formatDate)
}

internal fun Date.getTomorrow() = Calendar.getInstance().apply {
    time = this@getTomorrow
    // Day overflow rolls into the next month, for example Jan 31 becomes Feb 1, and the time of
    // day is kept.
    add(Calendar.DAY_OF_MONTH, 1)
}.time


internal fun Date.startOfDay(): Date {
    val calendar = Calendar.getInstance().apply {
        timeInMillis = this@startOfDay.time
    }
    calendar.setTimeOfDay(hour = 0, minute = 0, second = 0, millis = 0)
    return calendar.time
}

/**
 * A null argument leaves that Calendar field as it was.
 */
internal fun Calendar.setTimeOfDay(hour: Int?, minute: Int?, second: Int?, millis: Int?) {
    hour?.apply { set(Calendar.HOUR_OF_DAY, this) }
    minute?.apply { set(Calendar.MINUTE, this) }
    second?.apply { set(Calendar.SECOND, this) }
    millis?.apply { set(Calendar.MILLISECOND, this) }
}
