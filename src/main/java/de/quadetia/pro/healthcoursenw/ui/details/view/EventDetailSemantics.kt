/*
 * A single stateless object that can be passed as the block of a semantics modifier. Applied to a
 * node, it lets testTag values in that subtree be found by resource id.
 */
package de.quadetia.pro.healthcoursenw.ui.details.view

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

// Exposes test tags as resource ids for UI automation
internal object EventDetailSemantics : (SemanticsPropertyReceiver) -> Unit {
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.testTagsAsResourceId = true
    }
}
