package de.quadetia.pro.motivation.ui.dashboard.view

import de.quadetia.pro.motivation.ui.dashboard.viewmodel.MotivationSetWeeklyGoalViewModel

/**
 * Action to set weekly goal loading state.
 *
 * @constructor Creates an action bound to a [MotivationSetWeeklyGoalViewModel] for updating loading state.
 * @param viewModel The view model that manages weekly goal UI state.
 */
internal class SetWeeklyGoalLoadingAction(private val viewModel: MotivationSetWeeklyGoalViewModel) : (Boolean) -> Unit {
    /**
     * Passes the flag to setLoading rather than copying the state here, so the view model decides
     * how loading is applied.
     */
    override fun invoke(loading: Boolean) {
        viewModel.setLoading(loading)
    }
}
