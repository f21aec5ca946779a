/*
 * Takes no input and does nothing; a callback handed to foodieRecipeSearchScreen.
 */
package de.ey.challenge.foodie.recipe.view

internal val ComposableSingletons_FoodieRecipeSearchScreenKt_lambda_1_1_1: () -> Unit = {}
