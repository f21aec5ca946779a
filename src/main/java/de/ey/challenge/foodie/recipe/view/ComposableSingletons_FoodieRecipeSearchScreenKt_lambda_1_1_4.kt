/*
 * Empty no-argument callback given to foodieRecipeSearchScreen, doing nothing when called.
 */
package de.ey.challenge.foodie.recipe.view

internal val ComposableSingletons_FoodieRecipeSearchScreenKt_lambda_1_1_4: () -> Unit = {}
