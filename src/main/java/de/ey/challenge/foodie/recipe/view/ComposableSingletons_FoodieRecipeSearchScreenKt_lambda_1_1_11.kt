/*
 * Empty no-argument callback, so this search screen action has no effect.
 */
package de.ey.challenge.foodie.recipe.view

internal val ComposableSingletons_FoodieRecipeSearchScreenKt_lambda_1_1_11: () -> Unit = {}
