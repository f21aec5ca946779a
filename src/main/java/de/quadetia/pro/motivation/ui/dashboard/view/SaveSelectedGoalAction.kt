/*
 * Click action that asks the view model to save the current selection. The selection is read when
 * clicked, so a null is passed on as is if nothing has been chosen.
 */
package de.quadetia.pro.motivation.ui.dashboard.view

import androidx.compose.runtime.MutableState

import de.quadetia.pro.motivation.ui.dashboard.viewmodel.MotivationSetWeeklyGoalViewModel
import de.quadetia.pro.motivation.ui.details.model.MotivationFoodRecommendationModel

class SaveSelectedGoalAction(
    private val viewModel: MotivationSetWeeklyGoalViewModel,
    private val selectedState: MutableState<MotivationFoodRecommendationModel?>
) : Function0<Unit> {
    override fun invoke() {
        viewModel.saveWeeklyGoal(selectedState.value)
    }
}
