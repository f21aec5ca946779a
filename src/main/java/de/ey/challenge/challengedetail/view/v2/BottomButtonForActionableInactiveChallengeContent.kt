/*
 * Renders the footer as a full-width primary OCButton labelled with the state's title. Its click
 * is wired to BottomButtonForActionableInactiveChallengeAction, built from the same state and view
 * model.
 */
package de.ey.challenge.challengedetail.view.v2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailUIState
import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailViewModel
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary

/**
 * Content of BottomButtonForActionableInactiveChallenge: the full-width footer button.
 */
internal class BottomButtonForActionableInactiveChallengeContent(
    private val state: ChallengeDetailUIState,
    private val viewModel: ChallengeDetailViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val primaryLabel = state.title
        // The FooterButton test tag is how UI tests find this button.
        val primaryModifier = Modifier.fillMaxWidth().testTag("FooterButton")
        // A new action object is built on each composition and holds the state passed to this
        // content, so the click uses that state.
        val primaryAction = BottomButtonForActionableInactiveChallengeAction(state, viewModel)
        OCButton(
            onClick = primaryAction,
            modifier = primaryModifier,
            style = Primary,
            contentText = primaryLabel
        )
    }
}
