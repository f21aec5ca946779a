/*
 * Adapts the bullet-list "before and after" rendering step to a plain (Composer, Int) function.
 * The constructor captures every styling, limit, link and layout setting, and invoke forwards them
 * all to BefofeAndAfterUlSectionHandler under the composer it is given. All state is held in
 * immutable fields, so one instance can be invoked repeatedly.
 */
package de.ey.opencontract.uicomponents.text

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import de.ey.opencontract.base.integration.ExternalLinkNavigator

internal class UlListItemComposableLambda(
    private val lines: List<String>,
    private val lineLimit: Int,
    private val color: Color,
    private val text: String,
    private val softWrap: Boolean,
    private val textStyle: TextStyle?,
    private val backgroundColor: Color,
    private val linkColor: Color,
    private val fontStyle: FontStyle?,
    private val fontWeight: FontWeight?,
    private val fontFamily: FontFamily?,
    private val letterSpacing: TextUnit,
    private val textDecoration: TextDecoration?,
    private val textAlign: TextAlign?,
    private val lineHeight: TextUnit,
    private val maxLines: Int,
    private val clip: Boolean,
    private val minLines: Int,
    private val navigator: ExternalLinkNavigator,
    private val onLayout: (TextLayoutResult) -> Unit,
    private val changedFlags: Int,
    private val changedFlags1: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The handler call is wrapped in a composable lambda so that it runs under the caller's
        // composer. Arguments are positional, so their order must follow the handler's parameter
        // list, not this constructor's order.
        val content: @Composable () -> Unit = {
        BefofeAndAfterUlSectionHandler(
            lineLimit,
            maxLines,
            minLines,
            color,
            backgroundColor,
            linkColor,
            letterSpacing,
            lineHeight,
            textStyle,
            fontFamily,
            fontStyle,
            fontWeight,
            textAlign,
            textDecoration,
            navigator,
            text,
            lines,
            onLayout,
            softWrap,
            clip,
        )
        }
        // The cast lets the composable lambda be called directly with the supplied composer. The
        // change mask passed is changedFlags with its lowest bit set, and the changed argument of
        // invoke is not consulted.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changedFlags or 1)
    }
}
