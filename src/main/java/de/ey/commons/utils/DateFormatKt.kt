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
