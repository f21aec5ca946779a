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

internal fun drawnPixels(content: @Composable () -> Unit, pick: (SemanticsNode) -> Boolean): Int {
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

/**
 * The same count for the text [text] shown in any attached window (menus and sheets open their own
 * windows): that window's compose root is drawn, and only opaque pixels are counted.
 */
@Suppress("UNCHECKED_CAST", "PrivateApi")
fun drawnWindowTextPixels(text: String): Int {
    fun roots(view: android.view.View): List<androidx.compose.ui.platform.ViewRootForTest> = when (view) {
        is androidx.compose.ui.platform.ViewRootForTest -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }
    fun isText(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
    val global = Class.forName("android.view.WindowManagerGlobal")
    val instance = global.getMethod("getInstance").invoke(null)
    val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<android.view.View>
    val root = views.toList().filter { it.isAttachedToWindow }.flatMap(::roots)
        .single { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).any(::isText) }
    val bitmap = Bitmap.createBitmap(root.view.width, root.view.height, Bitmap.Config.ARGB_8888)
    root.view.draw(Canvas(bitmap))
    val bounds = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).first(::isText).boundsInRoot
    val fill = bitmap.getPixel(bounds.left.toInt().coerceIn(0, bitmap.width - 1), bounds.top.toInt().coerceIn(0, bitmap.height - 1))
    return (bounds.left.toInt().coerceAtLeast(0) until bounds.right.toInt().coerceAtMost(bitmap.width)).sumOf { x ->
        (bounds.top.toInt().coerceAtLeast(0) until bounds.bottom.toInt().coerceAtMost(bitmap.height)).count { y ->
            val pixel = bitmap.getPixel(x, y)
            pixel ushr 24 == 0xFF && listOf(16, 8, 0).any { shift -> Math.abs((pixel shr shift and 0xFF) - (fill shr shift and 0xFF)) > 48 }
        }
    }
}

/**
 * For rounded or pill-shaped containers: draws [content] and counts, within the middle third (top
 * to bottom) of the first node [pick] takes, the opaque pixels that stand out from the colour at
 * the middle of that node's start edge.
 */
internal fun drawnMiddlePixels(content: @Composable () -> Unit, pick: (SemanticsNode) -> Boolean): Int {
    val host = ComposeHost()
    host.setContent(content)
    val view = host.root()!!.view
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    val bounds = host.root()!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).first(pick).boundsInRoot
    val fill = bitmap.getPixel(bounds.left.toInt(), bounds.center.y.toInt())
    return (bounds.left.toInt() until bounds.right.toInt()).sumOf { x ->
        ((bounds.top + bounds.height / 3).toInt() until (bounds.bottom - bounds.height / 3).toInt()).count { y ->
            val pixel = bitmap.getPixel(x, y)
            pixel ushr 24 == 0xFF && listOf(16, 8, 0).any { shift -> Math.abs((pixel shr shift and 0xFF) - (fill shr shift and 0xFF)) > 48 }
        }
    }
}
