/*
 * A semantics block that turns on testTagsAsResourceId, so the Compose test tags below it are
 * exposed as resource IDs to UI test tooling.
 */
package de.quadetia.pro.eventcalendarnw.ui.details.view

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

private object EventDetailSemanticsBlock : (SemanticsPropertyReceiver) -> Unit {
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.testTagsAsResourceId = true
    }
}
