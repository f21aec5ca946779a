/*
 * Invoking it changes nothing; a silent no-argument callback for the search screen.
 */
package de.ey.challenge.foodie.recipe.view

internal val ComposableSingletons_FoodieRecipeSearchScreenKt_lambda_1_1_14: () -> Unit = {}
