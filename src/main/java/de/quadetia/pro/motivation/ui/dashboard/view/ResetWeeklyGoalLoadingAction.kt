package de.quadetia.pro.motivation.ui.dashboard.view

import de.quadetia.pro.motivation.ui.dashboard.viewmodel.MotivationSetWeeklyGoalViewModel

/**
 * Action to reset weekly goal loading state to false.
 *
 * @constructor Creates an action bound to a [MotivationSetWeeklyGoalViewModel] for resetting loading state.
 * @param viewModel The view model that manages weekly goal UI state.
 */
internal class ResetWeeklyGoalLoadingAction(private val viewModel: MotivationSetWeeklyGoalViewModel) : () -> Unit {
    /**
     * Writes the flag directly on the state flow instead of going through setLoading. Only this
     * field changes.
     */
    override fun invoke() {
        viewModel.uiStateFlow.value = viewModel.uiStateFlow.value.copy(isShowProgress = false)
    }
}
