/*
 * Renders a title string in which <highlight>…</highlight> marks runs to color. The string is
 * rewritten into HTML and parsed with HtmlCompat into a Spanned. That result is flattened to plain
 * text in an AnnotatedString, and each ForegroundColorSpan found is reapplied as a SpanStyle in
 * highlightColor. All other parameters pass straight through to the Material Text.
 */
package de.ey.opencontract.uicomponents.title

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.core.text.HtmlCompat
import de.ey.opencontract.base.theme.OCTheme

/**
 * The opt-in is needed for invisibleToUser, which the semantics block below calls.
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@Composable
fun OCTitle(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = OCTheme.colors.text,
    highlightColor: Color = OCTheme.colors.highlight,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = FontWeight.Normal,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle = LocalTextStyle.current,
) {
    // Converts the custom <highlight> tags and line breaks into HTML
    val highlightedText = if (text.contains("<highlight>")) {
        // The green here only marks the run so that HtmlCompat yields a ForegroundColorSpan; its
        // value is replaced by highlightColor below. The closing tag is rewritten only when an
        // opening tag is also present.
        text.replace("<highlight>", "<span style=color:green>")
            .replace("</highlight>", "</span>")
    } else {
        // Newlines become <br> in both branches, because HTML parsing treats a bare newline as
        // ordinary whitespace.
        text
    }.replace("\n", "<br>")

    val htmlText = SpannableStringBuilder(highlightedText).toString()
    // Example: "A\n<highlight>B</highlight>" becomes "A<br><span style=color:green>B</span>",
    // which parses to "A\nB" with one color span covering index 2 to 3.
    val processedText = HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_COMPACT)
    val annotatedString = buildAnnotatedString {
        // Only the plain text is kept, so spans such as bold or underline from the HTML are not
        // carried over; only the color spans are restored below.
        append(processedText.toString())
        processedText.getSpans(0, processedText.length, Any::class.java)
            .forEach { span ->
                if (span is ForegroundColorSpan) {
                    addStyle(
                        style = SpanStyle(color = highlightColor),
                        start = processedText.getSpanStart(span),
                        end = processedText.getSpanEnd(span)
                    )
                }
            }
    }
    Text(
        text = annotatedString,
        modifier = modifier
            .testTag("Text")
            .semantics(mergeDescendants = false) {
                // The accessibility description is the plain text in lower case.
                this.contentDescription = annotatedString.text.lowercase()
                this.invisibleToUser()
            },
        color = color,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        onTextLayout = onTextLayout ?: {},
        style = style
    )

}
