/*
 * Composable lambda object that renders one recommendation card by forwarding its captured
 * density, model, gradient, selection state and view model to CardContent. It behaves the same as
 * CardContentComposable, and it is the class ItemsContent builds inside each Card.
 */
package de.quadetia.pro.motivation.ui.dashboard.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Density

import de.quadetia.pro.motivation.ui.dashboard.viewmodel.MotivationSetWeeklyGoalViewModel
import de.quadetia.pro.motivation.ui.details.model.MotivationFoodRecommendationModel

class ItemCardContent(
    private val density: Density,
    private val model: MotivationFoodRecommendationModel,
    private val gradient: Brush,
    private val selectedState: MutableState<MotivationFoodRecommendationModel?>,
    private val viewModel: MotivationSetWeeklyGoalViewModel
) : @Composable Function0<Unit> {
    @Composable
    override fun invoke() {
        CardContent(
            density = density,
            item = model,
            gradient = gradient,
            selectedState = selectedState,
            viewModel = viewModel
        )
    }
}
