package de.ey.healthcoursesyuble.ui.details.view

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

// Exposes the screen's test tags as resource ids for UI tests.
@OptIn(ExperimentalComposeUiApi::class)
object YubleDetailScreenViewSemantics : (SemanticsPropertyReceiver) -> Unit {
    /**
     * This applies to the node's whole subtree, so attach it at the screen root to cover every
     * child's test tag.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.testTagsAsResourceId = true
    }
}
