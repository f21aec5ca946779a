/*
 * Wraps the recipe details route as a navigation destination's content lambda.
 */
package de.ey.challenge.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import de.ey.challenge.foodie.recipe.view.RecipeDetailsRoute

/**
 * onBack is handed to the route as onBackPressed, and the back stack entry argument is not read.
 */
internal fun RecipeDetailsScreenContent(
    onBack: () -> Unit,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    RecipeDetailsRoute(
        onBackPressed = onBack,
    )
}
