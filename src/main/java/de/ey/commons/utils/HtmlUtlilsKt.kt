/*
 * Converts an HTML string to plain text using legacy parsing mode.
 */
package de.ey.commons.utils

import androidx.core.text.HtmlCompat

fun htmlToText(htmlString: String): String {
  return HtmlCompat.fromHtml(htmlString,HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
}
