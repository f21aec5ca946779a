/*
 * Receives a Boolean and ignores it; a no-op callback for foodieRecipeSearchScreen.
 */
package de.ey.challenge.foodie.recipe.view

internal val ComposableSingletons_FoodieRecipeSearchScreenKt_lambda_1_1_2: (Boolean) -> Unit = {}
