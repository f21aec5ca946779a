/*
 * Wraps one recommendation card as a composable lambda object. The constructor captures the
 * density, model, brush, shared selection state and view model, and each invocation forwards them
 * unchanged to CardContent.
 */
package de.quadetia.pro.motivation.ui.dashboard.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Density

import de.quadetia.pro.motivation.ui.dashboard.viewmodel.MotivationSetWeeklyGoalViewModel
import de.quadetia.pro.motivation.ui.details.model.MotivationFoodRecommendationModel

class CardContentComposable(
    private val density: Density,
    private val foodModel: MotivationFoodRecommendationModel,
    private val brush: Brush,
    private val selectedState: MutableState<MotivationFoodRecommendationModel?>,
    private val viewModel: MotivationSetWeeklyGoalViewModel
) : @Composable Function0<Unit> {
    @Composable
    override fun invoke() {
        // The selection state is the same MutableState instance the caller holds, so a write made
        // through CardContent reaches every other reader of it.
        CardContent(
            density = density,
            item = foodModel,
            gradient = brush,
            selectedState = selectedState,
            viewModel = viewModel
        )
    }
}
