/*
 * Empty no-argument handler, so calling it changes nothing in the filter screen.
 */
package de.ey.challenge.foodie.recipe.view

internal val ComposableSingletons_RecipeFilterScreenKt_lambda_1_1_7: () -> Unit = {}
