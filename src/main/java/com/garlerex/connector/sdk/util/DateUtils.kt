package com.garlerex.connector.sdk.util

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date

/**
 * Turns dates into the local date-times Health Connect time filters take, in the device's zone.
 */
object DateUtils {

    fun toLocalDateTime(date: Date): LocalDateTime =
        LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault())

    /** The start of the day [date] falls on. */
    fun toStartLocalDateTime(date: Date): LocalDateTime =
        toLocalDateTime(date).toLocalDate().atStartOfDay()

    fun toDate(instant: Instant): Date = Date.from(instant)
}
