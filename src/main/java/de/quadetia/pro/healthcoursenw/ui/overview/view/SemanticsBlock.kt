/*
 * Semantics block that sets testTagsAsResourceId, so test tags in the subtree it is applied to are
 * exposed as resource IDs to UI Automator.
 */
package de.quadetia.pro.healthcoursenw.ui.overview.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.testTagsAsResourceId

internal object SemanticsBlock : (SemanticsPropertyReceiver) -> Unit {
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.testTagsAsResourceId = true
    }
}
