/*
 * Stores a difficulty list index in the Komoot part of the UI state by copying the current state.
 * The index is not range-checked here.
 */
package de.ey.challenge.challengedetail.view.v2

import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailViewModel

internal class SelectDifficultyIndexAction(
    private val viewModel: ChallengeDetailViewModel,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        viewModel.mutableUiState.value = viewModel.uiState.value.copy(
            komoot = viewModel.uiState.value.komoot.copy(
                selectedDifficultyLevelIndex = index
            )
        )
    }
}
