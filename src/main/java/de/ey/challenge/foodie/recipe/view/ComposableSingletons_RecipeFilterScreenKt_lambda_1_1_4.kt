/*
 * Accepts a list of strings and returns Unit without using it.
 */
package de.ey.challenge.foodie.recipe.view

internal val ComposableSingletons_RecipeFilterScreenKt_lambda_1_1_4: (List<String>) -> Unit = {}
