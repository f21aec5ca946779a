/*
 * Wraps the foodie assessment question route as a navigation destination's content, forwarding the
 * back and goal selection callbacks.
 */
package de.ey.challenge.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.foodie.foodieAssessment.assessment.view.FoodieAssessmentQuestionScreenRoute

/**
 * The back stack entry is ignored, and the route reports the chosen goal to onGoalSelected as a
 * GoalListingTypes value.
 */
internal fun FoodAssessmentQuestionScreenContent(
    onBack: () -> Unit,
    onGoalSelected: (GoalListingTypes) -> Unit,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    FoodieAssessmentQuestionScreenRoute(onBack = onBack, onGoalSelected = onGoalSelected)
}
