/*
 * Turns on testTagsAsResourceId for this node and its descendants, so test tags such as
 * "DoctorBookMarkIcon" show up as resource ids to UI testing tools.
 */
package de.ey.doctorsearch.doctordetails.view

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

private object ScreenSemanticsBlock : (SemanticsPropertyReceiver) -> Unit {
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.testTagsAsResourceId = true
    }

}
