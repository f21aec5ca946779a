/*
 * Takes no arguments and does nothing; a no-argument RecipeFilterScreen callback.
 */
package de.ey.challenge.foodie.recipe.view

internal val ComposableSingletons_RecipeFilterScreenKt_lambda_1_1_6: () -> Unit = {}
