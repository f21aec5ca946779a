/*
 * Takes a list of strings in and does nothing with it at all.
 */
package de.ey.challenge.foodie.recipe.view

internal val ComposableSingletons_FoodieRecipeSearchScreenKt_lambda_1_1_8: (List<String>) -> Unit = {}
