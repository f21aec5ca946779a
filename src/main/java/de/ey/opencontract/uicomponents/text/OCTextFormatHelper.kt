/*
 * Converts Android Spanned text into a Compose AnnotatedString and removes a pair of trailing line
 * breaks. Bold and italic, underline, foreground colour and URL spans become SpanStyles, and link
 * targets are kept as "URL" string annotations.
 */
package de.ey.opencontract.uicomponents.text

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

/**
 * Appends the plain text first, then adds one style per span at the span's own offsets, which stay
 * valid because the text is copied unchanged. Spans of any other type get an empty SpanStyle, so
 * they add no visible styling.
 */
@Suppress("LocalVariableName", "NestedBlockDepth", "CyclomaticComplexMethod", "MagicNumber")
fun Spanned.toAnnotatedString(linkColor: Color): AnnotatedString =
    buildAnnotatedString {
        this@toAnnotatedString.toString().let { body ->
            append(body)
            // Asking for Any::class.java over the whole length returns spans of every type.
            this@toAnnotatedString.getSpans(0, body.length, Any::class.java).forEach { span ->
                val spanStart = this@toAnnotatedString.getSpanStart(span)
                val spanEnd = this@toAnnotatedString.getSpanEnd(span)
                addStyle(
                    when (span) {
                        is StyleSpan -> when (span.style) {
                            Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
                            Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
                            else -> SpanStyle()
                        }

                        is UnderlineSpan -> SpanStyle(textDecoration = TextDecoration.Underline)
                        is ForegroundColorSpan -> SpanStyle(color = Color(span.foregroundColor))
                        is URLSpan -> SpanStyle(
                            color = linkColor,
                            fontWeight = FontWeight.SemiBold,
                            textDecoration = TextDecoration.Underline
                        )

                        else -> SpanStyle()
                    }, spanStart, spanEnd
                )
                // A link gets both the styled range and an annotation over the same offsets, so
                // getStringAnnotations("URL", ...) at a position yields its target.
                if (span is URLSpan) {
                    addStringAnnotation("URL", span.url, spanStart, spanEnd)
                }
            }
        }
    }

// Drops both line breaks when the text ends with two of them
@Suppress("MagicNumber")
fun Spanned.trimTrailingNewlines(): Spanned {
    val s = this.toString()
    // Example: "ab\n\n" becomes "ab".
    return if (s.endsWith("\n\n")) {
        // subSequence is taken on the Spanned, not the String, so the spans are kept. Only two
        // characters go, so "ab\n\n\n" becomes "ab\n".
        return SpannableString(this.subSequence(0, s.length - 2))
    } else {
        // Text ending in a single newline or none is returned as the same instance.
        this
    }
}
