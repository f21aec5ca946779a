package de.ey.challenge.navigation

import androidx.navigation.NavController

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
