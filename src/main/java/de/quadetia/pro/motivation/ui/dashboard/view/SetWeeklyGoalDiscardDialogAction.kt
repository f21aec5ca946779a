package de.quadetia.pro.motivation.ui.dashboard.view

import de.quadetia.pro.motivation.ui.dashboard.viewmodel.MotivationSetWeeklyGoalViewModel

/**
 * Action to control weekly goal discard dialog visibility.
 *
 * @constructor Creates an action bound to a [MotivationSetWeeklyGoalViewModel] to show/hide discard dialog.
 * @param viewModel The view model that manages discard dialog state.
 */
internal class SetWeeklyGoalDiscardDialogAction(private val viewModel: MotivationSetWeeklyGoalViewModel) : (Boolean) -> Unit {
    /**
     * One action both shows and hides the dialog: true opens it, false closes it. Other state
     * fields stay unchanged.
     */
    override fun invoke(show: Boolean) {
        viewModel.uiStateFlow.value = viewModel.uiStateFlow.value.copy(isShowDeleteDialog = show)
    }
}
