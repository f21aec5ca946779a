/*
 * Drops the given string; a no-op callback for the search screen.
 */
package de.ey.challenge.foodie.recipe.view

internal val ComposableSingletons_FoodieRecipeSearchScreenKt_lambda_1_1_3: (String) -> Unit = {}
