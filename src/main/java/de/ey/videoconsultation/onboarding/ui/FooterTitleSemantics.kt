/*
 * Builds the footer title's semantics from the UI state, with a fixed test tag and the state's
 * onBoardingBottomTitle as the content description.
 */
package de.ey.videoconsultation.onboarding.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag
import de.ey.videoconsultation.onboarding.viewmodel.OnBoardingUiState

internal class FooterTitleSemantics(private val state: OnBoardingUiState) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(clearAndSetSemantics: SemanticsPropertyReceiver) {
        clearAndSetSemantics.testTag = "VCOnBoardingBottomTitle"

        // Only onBoardingBottomTitle is read from the state that was passed in, and it is read
        // each time the block runs.
        with(clearAndSetSemantics) { contentDescription = state.onBoardingBottomTitle }
    }
}
