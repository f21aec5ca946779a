/*
 * Builds a footer list item's semantics for use as a clearAndSetSemantics block, with a fixed test
 * tag and the given label as the content description.
 */
package de.ey.videoconsultation.onboarding.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag

internal class FooterListItemSemantics(
    private val label: String,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(clearAndSetSemantics: SemanticsPropertyReceiver) {
        // Every instance sets this same tag, so only the label tells items apart.
        clearAndSetSemantics.testTag = "VCOnBoardingListItem"
        with(clearAndSetSemantics) { contentDescription = label }
    }
}
