/*
 * Wraps the view model as a no-argument callback, so that every invocation calls onBackClicked
 * with true.
 */
package de.ey.challenge.goaldetail.view.v2

import de.ey.challenge.goaldetail.viewmodel.GoalDetailViewModel

private class GoalDetailCommonScreenV2ViewModelAction(
    private val viewModel: GoalDetailViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onBackClicked(true)
    }
}
