/*
 * Another empty no-argument handler, so invoking it has no side effects.
 */
package de.ey.challenge.foodie.recipe.view

internal val ComposableSingletons_FoodieRecipeSearchScreenKt_lambda_1_1_13: () -> Unit = {}
