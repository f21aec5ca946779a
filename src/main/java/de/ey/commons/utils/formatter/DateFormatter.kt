package de.ey.commons.utils.formatter

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Locale

/**
 * Parses a backend date ("yyyy-MM-dd", also the date part of an ISO date-time such as
 * "2024-05-06T10:00:00Z"); null when it is not one.
 */
fun parseDate(date: String): LocalDate? =
    try {
        LocalDate.parse(date.trim().substringBefore('T'), DateTimeFormatter.ISO_LOCAL_DATE)
    } catch (e: DateTimeParseException) {
        null
    }

/**
 * Writes a backend date in the given pattern, e.g. "2024-05-06".reformatDate("dd.MM.yyyy") gives
 * "06.05.2024". Text that is no date comes back unchanged.
 */
fun String.reformatDate(pattern: String): String =
    parseDate(this)?.format(DateTimeFormatter.ofPattern(pattern, Locale.GERMANY)) ?: this

/**
 * reformatDate(date, pattern) is date.reformatDate(pattern).
 */
@JvmName("reformatDateOf")
fun reformatDate(date: String, pattern: String): String = date.reformatDate(pattern)

/**
 * Days of the range [startDate, endDate] still to come, today included: the whole range before it
 * starts, 0 once it is over.
 */
fun remainingDaysInRange(startDate: LocalDate, endDate: LocalDate, today: LocalDate = LocalDate.now()): Long {
    val from = if (today.isAfter(startDate)) today else startDate
    return if (from.isAfter(endDate)) 0 else ChronoUnit.DAYS.between(from, endDate) + 1
}

/**
 * The calendar's day as "dd.MM.yyyy"; null without a calendar.
 */
fun formatCalendar(calendar: Calendar?): String? =
    calendar?.let {
        String.format(
            Locale.GERMANY,
            "%02d.%02d.%04d",
            it.get(Calendar.DAY_OF_MONTH),
            it.get(Calendar.MONTH) + 1,
            it.get(Calendar.YEAR)
        )
    }
