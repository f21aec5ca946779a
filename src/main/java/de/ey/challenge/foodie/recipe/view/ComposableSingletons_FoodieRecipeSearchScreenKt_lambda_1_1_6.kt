/*
 * Ignores the passed list of strings and returns Unit right away.
 */
package de.ey.challenge.foodie.recipe.view

internal val ComposableSingletons_FoodieRecipeSearchScreenKt_lambda_1_1_6: (List<String>) -> Unit = {}
