package com.garlerex.connector.sdk.util

import com.garlerex.connector.sdk.model.GarlerexError
import com.garlerex.connector.sdk.model.GarlerexResponse
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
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

    /** Whole days from [start] to [end] (0 on the same day, negative when [end] comes first). */
    fun getDaysBetween(start: Date, end: Date): Int =
        ChronoUnit.DAYS.between(toStartLocalDateTime(start), toStartLocalDateTime(end)).toInt()

    /**
     * Whether [start] to [end] is a range to read: [start] not after [end] and at most [maxDays]
     * days apart. A failed check carries the error that says why.
     */
    fun validateDateRange(start: Date, end: Date, maxDays: Long): GarlerexResponse<Boolean> {
        val message = when {
            start.after(end) -> "start date $start is after end date $end"
            getDaysBetween(start, end) > maxDays -> "range from $start to $end is longer than $maxDays days"
            else -> return GarlerexResponse(true)
        }
        return GarlerexResponse(false, GarlerexError(code = 90001, message = message))
    }
}
