/*
 * Draws design-system text in one of two ways. Text with no tag, no isHtml and no link callback
 * goes straight to a Compose Text. Everything else is parsed as HTML with HtmlCompat, turned into
 * an AnnotatedString and drawn as clickable text whose URL annotations go to an
 * ExternalLinkNavigator. When the HTML holds `<li>` items, the text is drawn as the part before
 * the first item, then one bullet row per item, then the part after the last item. The three
 * expressions below are shared by the tag detection and by that splitting.
 */
package de.ey.opencontract.uicomponents.text

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.core.text.HtmlCompat
import de.ey.opencontract.base.integration.ExternalLinkNavigator
import de.ey.opencontract.base.theme.OCTheme

/**
 * Matches a whole `<ul>…</ul>` block, case-insensitive and across line breaks. The non-greedy
 * group stops at the first closing tag, so two lists give two matches. Only the text before the
 * first item is cleaned with it.
 */
private val UL_SECTION = Regex("<ul>(.*?)</ul>", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))
/**
 * Group 1 is an item's inner HTML. Because the group is non-greedy, `<li>a</li><li>b</li>` yields
 * "a" and "b" rather than one match spanning both items.
 */
private val LI_ITEM = Regex("<li>(.*?)</li>", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))
/**
 * Matches an opening or closing tag whose name starts with a letter, such as `<b>`, `</i>` or
 * `<br/>`. A comparison like "5 < 6" has no letter after `<`, so it stays plain text.
 */
private val MARKUP = Regex("</?[a-zA-Z][^<>]*>")

/**
 * The design system's text. Plain text is drawn as it is; a text with tags, or with [isHtml] or an
 * [onLinkClick], is read as HTML: bold, italic, underline, colour and links are kept, links open through
 * [onLinkClick] or, without it, the theme's external link navigator, and `<li>` items are drawn as
 * bullet lines.
 */
@Composable
fun OCText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    backgroundColor: Color = Color.Unspecified,
    linkColor: Color = OCTheme.colors.linkColor,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> Unit = OCTextIgnoreLayout,
    style: TextStyle = LocalTextStyle.current,
    isHeading: Boolean = false,
    isHtml: Boolean = false,
    onLinkClick: ((String) -> Unit)? = null,
) {
    val headingModifier = if (isHeading) modifier.semantics { heading() } else modifier
    // The plain path needs all three conditions to hold. "Total: 5" is drawn by Text as it is,
    // while "<b>5</b>", isHtml = true or any onLinkClick forces HTML parsing.
    if (!isHtml && onLinkClick == null && !MARKUP.containsMatchIn(text)) {
        Text(
            text = text,
            modifier = headingModifier,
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
            onTextLayout = onTextLayout,
            style = style.merge(TextStyle(background = backgroundColor)),
        )
        return
    }
    // A caller's onLinkClick takes precedence over the theme's navigator and receives every kind
    // of link through CallbackLinkNavigator.
    val navigator: ExternalLinkNavigator = onLinkClick?.let { CallbackLinkNavigator(it) }
        ?: OCTheme.integrations.getExternalLinkNavigator()
    // Only a TextStyle is passed down the HTML path, so the separate parameters are merged into
    // style here. Values left unspecified or null keep what style already had, which is why a null
    // textAlign becomes TextAlign.Unspecified.
    val textStyle = style.merge(
        TextStyle(
            color = color,
            background = backgroundColor,
            fontSize = fontSize,
            fontStyle = fontStyle,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing,
            textDecoration = textDecoration,
            textAlign = textAlign ?: TextAlign.Unspecified,
            lineHeight = lineHeight,
        )
    )
    // Keyed on text, so the items are extracted again only when the text changes. An empty list
    // means the text has no `<li>` item, and the whole HTML becomes one clickable text.
    val lines = remember(text) { LI_ITEM.findAll(text).map { it.groupValues[1] }.toList() }
    Column(modifier = headingModifier) {
        if (lines.isEmpty()) {
            OCHtmlText(text, textStyle, linkColor, navigator, maxLines, softWrap, overflow, onTextLayout)
        } else {
            // maxLines is passed both as the item count limit and as each item's line limit, so
            // maxLines = 2 shows two bullets of up to two lines each. Any overflow other than Clip
            // becomes Ellipsis on this path, and onTextLayout reaches only the list items.
            BefofeAndAfterUlSectionHandler(
                maxLines, maxLines, minLines, color, backgroundColor, linkColor, letterSpacing,
                lineHeight, textStyle, fontFamily, fontStyle, fontWeight, textAlign, textDecoration,
                navigator, text, lines, onTextLayout, softWrap, overflow == TextOverflow.Clip,
            )
        }
    }
}

/**
 * [OCText] for a text given as a String; same parameters, same rules.
 */
@Composable
fun ocTextFromString(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    backgroundColor: Color = Color.Unspecified,
    linkColor: Color = OCTheme.colors.linkColor,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> Unit = OCTextIgnoreLayout,
    style: TextStyle = LocalTextStyle.current,
    isHeading: Boolean = false,
    isHtml: Boolean = false,
    onLinkClick: ((String) -> Unit)? = null,
) {
    OCText(
        text = text, modifier = modifier, color = color, backgroundColor = backgroundColor,
        linkColor = linkColor, fontSize = fontSize, fontStyle = fontStyle, fontWeight = fontWeight,
        fontFamily = fontFamily, letterSpacing = letterSpacing, textDecoration = textDecoration,
        textAlign = textAlign, lineHeight = lineHeight, overflow = overflow, softWrap = softWrap,
        maxLines = maxLines, minLines = minLines, onTextLayout = onTextLayout, style = style,
        isHeading = isHeading, isHtml = isHtml, onLinkClick = onLinkClick,
    )
}

/**
 * Draws the HTML of [text] with OCText's defaults; the Showkase entry OCTextHtml shows it.
 */
@Composable
fun OCTextHtmlFormattingPreview(html: String) {
    OCText(text = html, color = OCTheme.colors.textPrimary, style = OCTheme.typography.body, isHtml = true)
}

/**
 * Text before the first list item, the list items as bullet lines, then the text after the last.
 */
@Composable
internal fun BefofeAndAfterUlSectionHandler(
    lineLimit: Int,
    maxLines: Int,
    minLines: Int,
    color: Color,
    backgroundColor: Color,
    linkColor: Color,
    letterSpacing: TextUnit,
    lineHeight: TextUnit,
    textStyle: TextStyle?,
    fontFamily: FontFamily?,
    fontStyle: FontStyle?,
    fontWeight: FontWeight?,
    textAlign: TextAlign?,
    textDecoration: TextDecoration?,
    navigator: ExternalLinkNavigator,
    text: String,
    lines: List<String>,
    onLayout: (TextLayoutResult) -> Unit,
    softWrap: Boolean,
    clip: Boolean,
) {
    val style = textStyle ?: LocalTextStyle.current
    val overflow = if (clip) TextOverflow.Clip else TextOverflow.Ellipsis
    // Traced for "Intro<ul><li>a</li><li>b</li></ul>Outro": before is "Intro<ul>" and becomes
    // "Intro" once the stray opening tag is removed. After starts behind the last `</li>`, giving
    // "</ul>Outro", and becomes "Outro".
    val firstItem = LI_ITEM.find(text)
    val before = text.substring(0, firstItem?.range?.first ?: text.length)
        .let { UL_SECTION.replace(it, "").replace(Regex("<ul>", RegexOption.IGNORE_CASE), "") }
    val after = LI_ITEM.findAll(text).lastOrNull()?.let { text.substring(it.range.last + 1) }.orEmpty()
        .replace(Regex("</ul>", RegexOption.IGNORE_CASE), "")
    // isNotBlank skips leftovers made only of whitespace, such as a line break between the text
    // and the list.
    if (before.isNotBlank()) {
        // The surrounding parts get a no-op layout callback, so the caller's onTextLayout is fed
        // only by the items.
        OCHtmlText(before, style, linkColor, navigator, maxLines, softWrap, overflow, BefofeAndAfterIgnoreLayout)
    }
    UlSectionHandler(
        lineLimit, maxLines, minLines, color, backgroundColor, linkColor, letterSpacing, lineHeight,
        textStyle, fontFamily, fontStyle, fontWeight, textAlign, textDecoration, navigator, text,
        lines, onLayout, softWrap, clip,
    )
    if (after.isNotBlank()) {
        OCHtmlText(after, style, linkColor, navigator, maxLines, softWrap, overflow, BefofeAndAfterIgnoreLayout)
    }
}

/**
 * The list items of a section as bullet lines, at most [lineLimit] of them.
 */
@Composable
internal fun UlSectionHandler(
    lineLimit: Int,
    maxLines: Int,
    minLines: Int,
    color: Color,
    backgroundColor: Color,
    linkColor: Color,
    letterSpacing: TextUnit,
    lineHeight: TextUnit,
    textStyle: TextStyle?,
    fontFamily: FontFamily?,
    fontStyle: FontStyle?,
    fontWeight: FontWeight?,
    textAlign: TextAlign?,
    textDecoration: TextDecoration?,
    navigator: ExternalLinkNavigator,
    text: String,
    lines: List<String>,
    onLayout: (TextLayoutResult) -> Unit,
    softWrap: Boolean,
    clip: Boolean,
) {
    // Item text merges the separate colour, background and font parameters again on top of
    // textStyle. fontSize is not among them, so it comes only from textStyle.
    val style = (textStyle ?: LocalTextStyle.current).merge(
        TextStyle(
            color = color,
            background = backgroundColor,
            fontFamily = fontFamily,
            fontStyle = fontStyle,
            fontWeight = fontWeight,
            letterSpacing = letterSpacing,
            lineHeight = lineHeight,
            textDecoration = textDecoration,
            textAlign = textAlign ?: TextAlign.Unspecified,
        )
    )
    val overflow = if (clip) TextOverflow.Clip else TextOverflow.Ellipsis
    // Items past lineLimit are dropped; with the default Int.MAX_VALUE every item is drawn. Each
    // drawn item calls onLayout once.
    lines.take(lineLimit).forEach { line ->
        Row {
            // The bullet is its own Text in the Row, so an item that wraps keeps its lines beside
            // the bullet rather than under it.
            Text(text = "\u2022 ", style = style, onTextLayout = BulletPointIgnoreLayout)
            OCHtmlText(line, style, linkColor, navigator, maxLines, softWrap, overflow, onLayout)
        }
    }
}

/**
 * Parses html into an AnnotatedString and draws it as clickable text, resolving each tap to the
 * link annotation at the tapped offset.
 */
@Composable
private fun OCHtmlText(
    html: String,
    style: TextStyle,
    linkColor: Color,
    navigator: ExternalLinkNavigator,
    maxLines: Int,
    softWrap: Boolean,
    overflow: TextOverflow,
    onTextLayout: (TextLayoutResult) -> Unit,
) {
    // Keyed on html and linkColor, so recomposition with the same text reuses the parsed result.
    // FROM_HTML_MODE_COMPACT separates block elements with single line breaks.
    val annotated: AnnotatedString = remember(html, linkColor) {
        HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
            .trimTrailingNewlines()
            .toAnnotatedString(linkColor)
    }
    val hasLink = annotated.getStringAnnotations("URL", 0, annotated.length).isNotEmpty()
    // ClickableText is deprecated in Compose foundation, hence the suppression. When the tapped
    // offset has no annotation, the previous offset is used: a tap at 5 falls back to 4, and a tap
    // at 0 stays 0.
    @Suppress("DEPRECATION")
    ClickableText(
        text = annotated,
        modifier = Modifier.semantics(properties = ClickableSemanticsLambda(annotated.text, hasLink)),
        style = style,
        softWrap = softWrap,
        overflow = overflow,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
        // A tap on the right half of a link's last character gives the offset after it.
        onClick = { at ->
            LinkClickLambda(annotated, navigator)(if (annotated.getStringAnnotations(at, at).isEmpty()) (at - 1).coerceAtLeast(0) else at)
        },
    )
}

/**
 * Hands every opened link to the caller's callback instead of another app.
 */
private class CallbackLinkNavigator(private val onLinkClick: (String) -> Unit) : ExternalLinkNavigator {
    /**
     * Every kind of link reaches the same callback as a plain string, so the callback cannot tell
     * a URL from an app id or a phone number.
     */
    override fun openUrl(url: String) = onLinkClick(url)
    override fun openExternalApp(applicationId: String) = onLinkClick(applicationId)
    override fun dialNumber(number: String) = onLinkClick(number)
    /**
     * Only the address is passed on; the subject and body are dropped.
     */
    override fun sendEmail(email: String, subject: String?, body: String?) = onLinkClick(email)
}
