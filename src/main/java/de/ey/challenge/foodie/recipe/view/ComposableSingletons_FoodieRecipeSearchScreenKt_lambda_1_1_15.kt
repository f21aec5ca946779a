/*
 * Takes two strings and two nullable strings, ignores all four, returns Unit.
 */
package de.ey.challenge.foodie.recipe.view

internal val ComposableSingletons_FoodieRecipeSearchScreenKt_lambda_1_1_15: (String, String, String?, String?) -> Unit = { _, _, _, _ ->}
