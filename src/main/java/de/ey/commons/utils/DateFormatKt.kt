package de.ey.commons.utils

import de.ey.commons.utils.formatter.parseDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Writes a backend date ("yyyy-MM-dd") in the given pattern with English names, so
 * "2024-05-06".formatDate("EEEE") gives "Monday". Throws IllegalArgumentException for text that is
 * no date.
 */
fun String.formatDate(pattern: String): String {
    val date = requireNotNull(parseDate(this)) { "Not a date: $this" }
    return date.format(DateTimeFormatter.ofPattern(pattern, Locale.ENGLISH))
}

private val ISO_8601_DATE_TIME = Regex("""\d{4}-\d{2}-\d{2}T\d{2}:\d{2}(:\d{2}(\.\d+)?)?(Z|[+-]\d{2}(:?\d{2})?)""")

/**
 * True for a backend date-time with a zone ("2024-05-06T14:30:00+02:00" or "...Z"), false for a
 * date alone ("2024-05-06") or any other text.
 */
fun isIso8601DateTime(value: String): Boolean = ISO_8601_DATE_TIME.matches(value)
