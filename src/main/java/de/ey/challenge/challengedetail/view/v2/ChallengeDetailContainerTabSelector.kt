package de.ey.challenge.challengedetail.view.v2

import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailViewModel

internal class ChallengeDetailContainerTabSelector(private val viewModel: ChallengeDetailViewModel) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val flow = viewModel.mutableUiState
        // Writes a copy of the current state in which only selectedIndex is replaced.
        flow.value = flow.value.copy(selectedIndex = index)
    }
}
