/*
 * Dialog content slot that ignores the dismiss callback it receives and renders the shared Komoot
 * primary button. It forwards the UI state, primary click, difficulty selection and acceptance
 * callbacks unchanged.
 */
package de.ey.challenge.common.view

import androidx.compose.runtime.Composable
import de.ey.challenge.challengedetail.model.KomootDifficultyLevel
import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailUIState

internal class DialogKomootContent(
    private val state: ChallengeDetailUIState,
    private val onPrimaryClick: () -> Unit,
    private val onDifficultySelected: (KomootDifficultyLevel) -> Unit,
    private val onAccepted: (Boolean) -> Unit
) : @Composable (() -> Unit) -> Unit
{
    @Composable
    override fun invoke(onDismiss: () -> Unit)
    {
        ChallengeCommonComposable.DialogKomootPrimaryButton(
            state,
            onPrimaryClick,
            onDifficultySelected,
            onAccepted
        )
    }
}
