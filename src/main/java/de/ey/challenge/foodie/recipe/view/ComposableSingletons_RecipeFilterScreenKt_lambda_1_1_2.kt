/*
 * Takes a list of strings and discards it, leaving no effect anywhere.
 */
package de.ey.challenge.foodie.recipe.view

internal val ComposableSingletons_RecipeFilterScreenKt_lambda_1_1_2: (List<String>) -> Unit = {}
