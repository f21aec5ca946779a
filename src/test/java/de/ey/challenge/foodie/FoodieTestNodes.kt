/*
 * Provides semantics helpers for the Compose tests. `says` matches a substring of a node's text or
 * content description, and `showing` counts such nodes. Both clickOn variants start at the first
 * matching node, walk up through its parents to the first one with an OnClick action, and invoke
 * that action directly.
 */
package de.ey.challenge.foodie

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import de.ey.opencontract.uicomponents.ComposeHost

/** Whether the node shows [text], in its text or (list items, chips, cards) in its description. */
internal fun SemanticsNode.says(text: String) =
    config.getOrNull(SemanticsProperties.Text)?.any { it.text.contains(text) } == true ||
        config.getOrNull(SemanticsProperties.ContentDescription)?.any { it.contains(text) } == true

/**
 * A text repeated in several nodes, or merged into a parent, counts more than once.
 */
internal fun ComposeHost.showing(text: String) = nodes().count { it.says(text) }

/** Clicks the nearest clickable node around the first one showing [text]. */
internal fun List<SemanticsNode>.clickOn(text: String) {
    val node = firstOrNull { it.says(text) } ?: error("nothing shows $text")
    generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        .config[SemanticsActions.OnClick].action!!.invoke()
}

internal fun ComposeHost.clickOn(text: String) {
    val node = nodes().firstOrNull { it.says(text) } ?: error("nothing shows $text")
    val clickable = generateSequence(node) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
    // With no clickable ancestor, this falls back to a tap. It idles in both cases so that
    // recomposition finishes before the next check.
    if (clickable != null) clickable.config[SemanticsActions.OnClick].action!!.invoke() else tap(node)
    idle()
}

internal fun ComposeHost.clickTag(tag: String) {
    // There is no parent walk here: the tagged node itself must carry OnClick.
    byTag(tag).config[SemanticsActions.OnClick].action!!.invoke()
    idle()
}
