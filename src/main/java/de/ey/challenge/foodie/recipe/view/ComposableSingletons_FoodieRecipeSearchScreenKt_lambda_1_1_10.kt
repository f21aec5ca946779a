/*
 * Accepts a list of strings and discards it, returning Unit with no side effect.
 */
package de.ey.challenge.foodie.recipe.view

internal val ComposableSingletons_FoodieRecipeSearchScreenKt_lambda_1_1_10: (List<String>) -> Unit = {}
