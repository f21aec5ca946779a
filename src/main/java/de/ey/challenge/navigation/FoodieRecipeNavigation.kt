package de.ey.challenge.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

/**
 * Navigates to the recipe detail screen with a given recipe ID.
 *
 * This extension function on `NavController` is used to navigate to the recipe detail screen.
 * It constructs the navigation route using the provided `recipeId`.
 *
 * @param recipeId The ID of the recipe to display in detail view.
 */
fun NavController.navigateToRecipeDetails(recipeId: String) {
    // The id is appended unencoded, so it must form a valid path segment of this route.
    navigate("challenge/recipe_detail/$recipeId")
}

/**
 * Registers the recipe detail under the route navigateToRecipeDetails builds; its view model reads
 * the recipe id from recipe_detail_arg.
 */
fun NavGraphBuilder.recipeDetailsScreen(onBackPress: () -> Unit) {
    composable(
        route = "challenge/recipe_detail/{recipe_detail_arg}",
        arguments = listOf(navArgument(name = "recipe_detail_arg") { type = NavType.StringType }),
        content = RecipeDetailsScreenContent(onBackPress),
    )
}
