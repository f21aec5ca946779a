/*
 * Wraps the foodie assessment overview route as the content lambda that a navigation composable
 * destination takes.
 */
package de.ey.challenge.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import de.ey.challenge.foodie.foodieAssessment.initialInfo.view.FoodieAssessmentOverviewScreenRoute

/**
 * The NavBackStackEntry argument goes unused, and the route receives only the two callbacks,
 * unchanged.
 */
internal fun FoodAssessmentOverviewScreenContent(
    onBack: () -> Unit,
    onNext: () -> Unit,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    FoodieAssessmentOverviewScreenRoute(onBack = onBack, onNext = onNext)
}
