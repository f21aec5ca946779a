/*
 * Emits one clickable card per recommendation, in list order, each with the same gradient and the
 * shared selection state. A click runs ItemClickAction, which resolves the item by index and
 * passes it to ItemSelectedHandler, which writes it into selectedState and logs the event. The
 * card body is drawn by ItemCardContent with the same state and view model, so a selection made on
 * any card is visible to all of them.
 */
package de.quadetia.pro.motivation.ui.dashboard.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.e
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

import de.quadetia.pro.motivation.ui.dashboard.viewmodel.MotivationSetWeeklyGoalViewModel
import de.quadetia.pro.motivation.ui.details.model.MotivationFoodRecommendationModel

class ItemsContent(
    private val items: List<MotivationFoodRecommendationModel>,
    private val selectedState: MutableState<MotivationFoodRecommendationModel?>,
    private val viewModel: MotivationSetWeeklyGoalViewModel,
    private val density: Density
) : @Composable Function0<Unit> {
    @Composable
    override fun invoke() {
        items.forEachIndexed { index, model ->
            val gradient = Brush.linearGradient(
                colors = listOf(
                    Color.l,
                    Color.c.copy(
                        alpha = 0.5f
                    )
                )
            )
            Card(
                modifier = Modifier
                    .testTag("MotivationDashboardSetWeeklyGridCard")
                    .e(1.0f)
                    .padding(5.dp)
                    .clickable(
                        onClick = ItemClickAction(
                            onSelected = ItemSelectedHandler(
                                selectedState,
                                viewModel
                            ),
                            items = items,
                            index = index
                        )
                    ),
                shape = RoundedCornerShape(10.dp),
                elevation = 10.dp
            ) {
                // ItemCardContent is created and invoked at once inside the Card content lambda,
                // so its CardContent composes as that Card's body.
                ItemCardContent(
                    density = density,
                    model = model,
                    gradient = gradient,
                    selectedState = selectedState,
                    viewModel = viewModel
                )()
            }
        }

    }
}
