/*
 * Delegates each invocation to viewModel.resetUiState, turning that call into a no-argument
 * lambda.
 */
package de.ey.challenge.goallisting.view

import de.ey.challenge.goallisting.viewmodel.GoalListingViewModel

internal class GoalListingContainerResetUiState(
    private val viewModel: GoalListingViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.resetUiState()
    }
}
