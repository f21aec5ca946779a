/*
 * Receives a list of strings and ignores it; RecipeFilterScreen gets a no-op.
 */
package de.ey.challenge.foodie.recipe.view

internal val ComposableSingletons_RecipeFilterScreenKt_lambda_1_1_3: (List<String>) -> Unit = {}
