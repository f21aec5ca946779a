/*
 * Drops its list of strings; another empty list callback for RecipeFilterScreen.
 */
package de.ey.challenge.foodie.recipe.view

internal val ComposableSingletons_RecipeFilterScreenKt_lambda_1_1_5: (List<String>) -> Unit = {}
