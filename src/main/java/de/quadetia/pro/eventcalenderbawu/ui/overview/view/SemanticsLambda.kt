/*
 * A shared semantics block that turns on testTagsAsResourceId, so test tags in this subtree show
 * up as resource ids to UI Automator.
 */
package de.quadetia.pro.eventcalenderbawu.ui.overview.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.testTagsAsResourceId

internal object SemanticsLambda : (SemanticsPropertyReceiver) -> Unit
{
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.testTagsAsResourceId = true
    }
}
