/*
 * Accepts one string and discards it without any side effect.
 */
package de.ey.challenge.foodie.recipe.view

internal val ComposableSingletons_FoodieRecipeSearchScreenKt_lambda_1_1_5: (String) -> Unit = {}
