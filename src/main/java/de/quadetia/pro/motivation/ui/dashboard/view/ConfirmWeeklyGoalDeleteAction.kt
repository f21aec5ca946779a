package de.quadetia.pro.motivation.ui.dashboard.view

import de.quadetia.pro.motivation.ui.dashboard.viewmodel.MotivationSetWeeklyGoalViewModel

/**
 * Action to confirm or cancel weekly goal deletion.
 *
 * @constructor Creates an action bound to a [MotivationSetWeeklyGoalViewModel], which deletes the weekly goal if confirmed.
 * @param viewModel The view model responsible for deleting the weekly goal and updating UI state.
 */
internal class ConfirmWeeklyGoalDeleteAction(private val viewModel: MotivationSetWeeklyGoalViewModel) : (Boolean) -> Unit {
    override fun invoke(isConfirmed: Boolean) {
        // Only a confirmed answer deletes the goal.
        if (isConfirmed) {
            viewModel.confirmDeleteWeeklyGoal()
        }
        // Runs for both answers, so the dialog closes whether the goal was deleted or kept.
        viewModel.uiStateFlow.value = viewModel.uiStateFlow.value.copy(isShowDeleteDialog = false)
    }
}
