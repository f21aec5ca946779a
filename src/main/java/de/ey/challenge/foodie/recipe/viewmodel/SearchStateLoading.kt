/*
 * Singleton loading case, used as RecipeUIState's initial fetch state.
 */
package de.ey.challenge.foodie.recipe.viewmodel

object SearchStateLoading:SearchStateRecipe()
