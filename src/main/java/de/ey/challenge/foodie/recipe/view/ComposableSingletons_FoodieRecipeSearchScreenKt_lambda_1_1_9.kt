/*
 * Consumes a list of strings and ignores it, returning Unit immediately.
 */
package de.ey.challenge.foodie.recipe.view

internal val ComposableSingletons_FoodieRecipeSearchScreenKt_lambda_1_1_9: (List<String>) -> Unit = {}
