/*
 * Wraps the rendering of a bullet-list section as a raw (Composer, Int) function. The constructor
 * holds the section's lines, the line limit, text styling, colours, link navigator and layout
 * callback. invoke passes all of these to UlSectionHandler inside the composer it receives. The
 * fields are immutable, so repeated invocations render the same section.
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

internal class UlSectionComposableLambda(
    private val lines: List<String>,
    private val lineLimit: Int,
    private val text: String,
    private val textStyle: TextStyle?,
    private val color: Color,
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
    private val softWrap: Boolean,
    private val minLines: Int,
    private val navigator: ExternalLinkNavigator,
    private val onLayout: (TextLayoutResult) -> Unit,
    private val clip: Boolean,
    private val changedFlags: Int,
    private val changedFlags1: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Every captured value goes into the handler in the handler's own parameter order, which
        // differs from the order of the fields above. Reordering either list without the other
        // would shift the arguments.
        val content: @Composable () -> Unit = {
        UlSectionHandler(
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
        // Calling the composable lambda through this cast runs it in the given composer. The mask
        // is always changedFlags with bit 0 set; the changed parameter of invoke is ignored.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changedFlags or 1)
    }
}
