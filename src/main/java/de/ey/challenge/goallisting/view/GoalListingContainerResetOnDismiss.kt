/*
 * Each time it is invoked, this resets the view model's UI state by delegating to resetUiState.
 */
package de.ey.challenge.goallisting.view

import de.ey.challenge.goallisting.viewmodel.GoalListingViewModel

internal class GoalListingContainerResetOnDismiss(
    private val viewModel: GoalListingViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.resetUiState()
    }
}
