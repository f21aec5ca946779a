/*
 * Confirms the Komoot dialog: it calls showKomootDialog with false and the difficulty currently
 * selected in the UI state, then calls updateKomootDifficulty.
 */
package de.ey.challenge.challengedetail.view.v2

import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailViewModel

internal class KomootDialogConfirmAction(
    private val viewModel: ChallengeDetailViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.showKomootDialog(
            false,
            selectedDifficulty = viewModel.uiState.value.komootData.selectedDifficulty
        )

        viewModel.updateKomootDifficulty()
    }
}
