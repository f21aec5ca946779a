/*
 * String helpers that strip simple paragraph markup and parse day-month-year text into a
 * LocalDate, falling back to today or null.
 */
package de.ey.challenge.configurations

import java.time.LocalDate
import java.time.format.DateTimeFormatter

fun String.cleanHtmlText(): String {
    var text = this
    // Drops one trailing newline.
    if (text.endsWith("\n")) {
        text = text.substring(0, text.length - 1)
    }
    // Only the first opening paragraph tag is removed, and only when a closing tag exists; closing
    // tags stay, so "<p>Hi</p>" becomes "Hi</p>".
    if (text.contains("</p>")) {
        val startIndex = text.indexOf("<p>")
        if (startIndex != -1) {
            val textStart = text.substring(0, startIndex)
            val textEnd = text.substring(startIndex + 3)
            text = textStart + textEnd
        }
    }

    return text
}

fun String.parseLocalDate(): LocalDate? {
    return try {
        // Blank or whitespace-only input yields today; malformed text is caught below and yields
        // null.
        if (this.trim().isEmpty()) {
            LocalDate.now()
        } else {
            val formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
            LocalDate.parse(this.trim(), formatter)
        }
    } catch (e: Exception) {
        null // Return null for invalid input
    }
}
