/*
 * Offers Compose helpers that read no shared state. One copies the plain text of parsed HTML and
 * maps each Android span's start and end onto a matching SpanStyle. The other picks an OCTheme
 * color from an opening-state string.
 */
package de.ey.doctorsearch.utils.view

import android.graphics.Typeface
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.core.text.HtmlCompat
import de.ey.opencontract.base.theme.OCTheme
import java.util.Locale

// Converts HTML to an AnnotatedString; bold, italic and underline spans get their style, all other spans an empty one.
internal fun toAnnotatedString(text: String): AnnotatedString {
    val spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
    val builder = AnnotatedString.Builder()
    // The plain text goes in first so that the Spanned offsets match the builder's indices when
    // styles are added.
    builder.append(spanned.toString())
    spanned.getSpans(0, spanned.length, Any::class.java).forEach { span ->
        val start = spanned.getSpanStart(span)
        val end = spanned.getSpanEnd(span)
        val style = when (span) {
            is StyleSpan -> when (span.style) {
                Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
                // A StyleSpan with Typeface.BOLD_ITALIC matches neither branch and gets an empty
                // style.
                Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
                else -> SpanStyle()
            }

            is UnderlineSpan -> SpanStyle(textDecoration = TextDecoration.Underline)
            else -> SpanStyle()
        }
        builder.addStyle(style, start, end)
    }
    return builder.toAnnotatedString()
}

@Composable
internal fun statusColor(openIndicatorState: String): Color {
    // Uppercasing with Locale.ROOT lets "open" and "Open" hit the same branch whatever the device
    // locale is, and any unmatched text gets the unknown color.
    return when (openIndicatorState.uppercase(Locale.ROOT)) {
        "OPEN" -> OCTheme.colors.open
        "CLOSED" -> OCTheme.colors.closed
        "CLOSEDSOON" -> OCTheme.colors.closedSoon
        "CLOSED_UNTIL_OTHER_DAY" -> OCTheme.colors.closedUntilOtherDay
        else -> OCTheme.colors.unknown
    }
}
