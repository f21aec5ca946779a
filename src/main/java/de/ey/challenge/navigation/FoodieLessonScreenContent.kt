/*
 * Wraps the foodie lessons route as a navigation destination's content lambda, passing all four
 * callbacks through unchanged.
 */
package de.ey.challenge.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import de.ey.challenge.foodie.foodielesson.view.FoodieLessonsRoute

/**
 * Each selection callback receives a String from the route, and the NavBackStackEntry argument is
 * never read.
 */
internal fun FoodieLessonScreenContent(
    onBack: () -> Unit,
    onNext: () -> Unit,
    onFirstSelected: (String) -> Unit,
    onSecondSelected: (String) -> Unit,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    FoodieLessonsRoute(
        onBack = onBack,
        onNext = onNext,
        onFirstSelected = onFirstSelected,
        onSecondSelected = onSecondSelected,
    )
}
