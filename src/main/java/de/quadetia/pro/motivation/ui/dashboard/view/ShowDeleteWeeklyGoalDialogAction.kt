package de.quadetia.pro.motivation.ui.dashboard.view

import de.quadetia.pro.motivation.ui.dashboard.viewmodel.MotivationSetWeeklyGoalViewModel

/**
 * Action to show the confirmation dialog for deleting a weekly goal.
 *
 * @constructor Creates an action bound to a [MotivationSetWeeklyGoalViewModel], updating its UI state when executed.
 * @param viewModel The view model responsible for managing delete dialog visibility.
 */
internal class ShowDeleteWeeklyGoalDialogAction(private val viewModel: MotivationSetWeeklyGoalViewModel) : () -> Unit {
    /**
     * Swaps in a copy of the whole state that changes only the dialog flag, so other fields keep
     * their current values.
     */
    override fun invoke() {
        viewModel.uiStateFlow.value = viewModel.uiStateFlow.value.copy(isShowDeleteDialog = true)
    }
}
