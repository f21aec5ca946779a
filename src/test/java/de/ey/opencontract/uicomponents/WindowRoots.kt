/*
 * Gathers semantics nodes from every compose root in every attached window. It reads the private
 * view list of WindowManagerGlobal by reflection and walks each view tree. Each nodes call idles
 * the main looper first, so windows just opened or closed are up to date. withText and withTag
 * filter the merged nodes from all windows, and click calls OnClick and idles.
 */
package de.ey.opencontract.uicomponents

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.shadows.ShadowLooper

/**
 * Semantics nodes of every compose root in every window that is attached (popups, menus and
 * bottom sheets open their own windows beside the activity's).
 */
object WindowRoots {
    /**
     * Stops at a ViewRootForTest and does not look inside it.
     */
    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Suppress("UNCHECKED_CAST", "PrivateApi")
    fun nodes(merged: Boolean = true): List<SemanticsNode> {
        // Lets pending window additions, removals and recompositions land before the list is read.
        ShadowLooper.idleMainLooper()
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        // The list is copied before filtering, and only windows still attached are walked, so
        // windows being torn down are skipped.
        return views.toList().filter { it.isAttachedToWindow }.flatMap(::roots)
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = merged) }
    }

    /**
     * Exact text match across all windows; the result can hold nodes from several windows.
     */
    fun withText(text: String) = nodes().filter { node ->
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
    }

    fun withTag(tag: String) = nodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
    }
}
