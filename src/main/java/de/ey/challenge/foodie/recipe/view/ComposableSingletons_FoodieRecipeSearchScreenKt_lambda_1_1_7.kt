/*
 * Discards its list of strings; passed to foodieRecipeSearchScreen as a no-op.
 */
package de.ey.challenge.foodie.recipe.view

internal val ComposableSingletons_FoodieRecipeSearchScreenKt_lambda_1_1_7: (List<String>) -> Unit = {}
