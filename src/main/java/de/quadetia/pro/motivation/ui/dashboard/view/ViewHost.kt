/*
 * Composable lambda object that shows MotivationSetGoalStaggeredGridView with the captured view
 * model, items and two Boolean result callbacks. All four are passed through unchanged on each
 * invocation.
 */
package de.quadetia.pro.motivation.ui.dashboard.view

import androidx.compose.runtime.Composable

import de.quadetia.pro.motivation.ui.dashboard.viewmodel.MotivationSetWeeklyGoalViewModel
import de.quadetia.pro.motivation.ui.details.model.MotivationFoodRecommendationModel

class ViewHost(
    private val viewModel: MotivationSetWeeklyGoalViewModel,
    private val items: List<MotivationFoodRecommendationModel>,
    private val onFirstResult: Function1<Boolean, Unit>,
    private val onSecondResult: Function1<Boolean, Unit>
) : @Composable Function0<Unit> {

    @Composable
    override fun invoke() {
        // The wrapper keeps no state of its own, so selection handling and item layout are left
        // entirely to the grid view.
        MotivationSetGoalStaggeredGridView(
            viewModel = viewModel,
            items = items,
            onFirstResult = onFirstResult,
            onSecondResult = onSecondResult
        )
    }
}
