package de.ey.commons.utils

/**
 * Fills the placeholders of a localized text: the first "%@" with [replacementTitle], the next
 * "%@" with [replacementText]. A text without placeholders is returned unchanged.
 */
fun String.stripTitleAndText(replacementTitle: String, replacementText: String): String =
    replaceFirst("%@", replacementTitle).replaceFirst("%@", replacementText)
