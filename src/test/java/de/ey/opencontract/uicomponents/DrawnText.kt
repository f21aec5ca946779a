package de.ey.opencontract.uicomponents

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull

/**
 * Draws [content] (themed) and counts the pixels within the bounds of the text [text] that stand
 * out from the fill behind it (the colour at the text's top-left corner). A text drawn in its own
 * background colour leaves none. Needs @GraphicsMode(NATIVE).
 */
fun drawnTextPixels(text: String, content: @Composable () -> Unit): Int =
    drawnPixels(content) { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

/** The same count within the bounds of the first node with the test tag [tag]. */
fun drawnTaggedPixels(tag: String, content: @Composable () -> Unit): Int =
    drawnPixels(content) { node -> node.config.getOrNull(SemanticsProperties.TestTag) == tag }

private fun drawnPixels(content: @Composable () -> Unit, pick: (SemanticsNode) -> Boolean): Int {
    val host = ComposeHost()
    host.setContent(content)
    val view = host.root()!!.view
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    val bounds = host.root()!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        .first(pick).boundsInRoot
    val fill = bitmap.getPixel(bounds.left.toInt(), bounds.top.toInt())
    return (bounds.left.toInt() until bounds.right.toInt()).sumOf { x ->
        (bounds.top.toInt() until bounds.bottom.toInt()).count { y ->
            val pixel = bitmap.getPixel(x, y)
            listOf(16, 8, 0).any { shift -> Math.abs((pixel shr shift and 0xFF) - (fill shr shift and 0xFF)) > 48 }
        }
    }
}
