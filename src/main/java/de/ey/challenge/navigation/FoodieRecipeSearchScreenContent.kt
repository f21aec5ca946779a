/*
 * Wraps the recipe search route as a navigation destination's content, forwarding the back and
 * search callbacks.
 */
package de.ey.challenge.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import de.ey.challenge.foodie.recipe.view.foodieRecipeSearchScreenRoute

/**
 * The route passes the search callback a String, and the back stack entry is not read.
 */
internal fun FoodieRecipeSearchScreenContent(
    onBack: () -> Unit,
    onSearch: (String) -> Unit,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    foodieRecipeSearchScreenRoute(
        onBack = onBack,
        onSearch = onSearch,
    )
}
