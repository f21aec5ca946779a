/*
 * A semantics block that sets testTagsAsResourceId, so test tags in the node it is applied to and
 * in its descendants appear as resource ids to UI test tools.
 */
package de.ey.doctorsearch.searchresults.view

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

internal object DoctorSearchListContentSemantics : (SemanticsPropertyReceiver) -> Unit {
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(it: SemanticsPropertyReceiver) {
        it.testTagsAsResourceId = true
    }
}
