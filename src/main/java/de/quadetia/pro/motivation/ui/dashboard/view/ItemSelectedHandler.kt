/*
 * Handles a chosen recommendation by storing it as the shared selection and then logging a button
 * event through the view model.
 */
package de.quadetia.pro.motivation.ui.dashboard.view

import androidx.compose.runtime.MutableState

import de.quadetia.pro.motivation.ui.dashboard.viewmodel.MotivationSetWeeklyGoalViewModel
import de.quadetia.pro.motivation.ui.details.model.MotivationFoodRecommendationModel

class ItemSelectedHandler(
    private val selectedState: MutableState<MotivationFoodRecommendationModel?>,
    private val viewModel: MotivationSetWeeklyGoalViewModel
) : Function1<MotivationFoodRecommendationModel, Unit> {
    override fun invoke(recommendation: MotivationFoodRecommendationModel) {
        selectedState.value = recommendation
        // The selection is already written when tracking runs. The content type is the
        // recommendation's portionText, or a fixed label when that is null.
        viewModel.trackButtonEvent(
            action = "MotivationSetWeeklyGoal_SelectWeeklyGoal_Action",
            contentTypeValue = recommendation.portionText ?: "SetWeeklyGoal_Select_Button",
            displayType = "Button/Link"
        )
    }
}
