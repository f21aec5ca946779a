/*
 * Semantics lambda object that sets testTagsAsResourceId, which exposes Compose test tags as view
 * resource ids to UI automation.
 */
package de.quadetia.pro.eventcalenderbawu.ui.details.view

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private object EventDetailScreenViewSemantics : (SemanticsPropertyReceiver) -> Unit {
    /**
     * The opt-in is needed because this property is experimental.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.testTagsAsResourceId = true
    }
}
