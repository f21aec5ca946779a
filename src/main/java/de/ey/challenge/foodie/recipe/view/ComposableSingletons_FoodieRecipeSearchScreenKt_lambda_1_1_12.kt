/*
 * Does nothing when invoked; fills a no-argument slot of foodieRecipeSearchScreen.
 */
package de.ey.challenge.foodie.recipe.view

internal val ComposableSingletons_FoodieRecipeSearchScreenKt_lambda_1_1_12: () -> Unit = {}
