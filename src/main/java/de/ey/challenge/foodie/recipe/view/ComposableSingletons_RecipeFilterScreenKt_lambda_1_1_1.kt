/*
 * Ignores the given list of strings; a no-op callback for RecipeFilterScreen.
 */
package de.ey.challenge.foodie.recipe.view

internal val ComposableSingletons_RecipeFilterScreenKt_lambda_1_1_1: (List<String>) -> Unit = {}
