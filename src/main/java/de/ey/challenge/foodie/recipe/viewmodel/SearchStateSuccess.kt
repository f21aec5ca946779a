/*
 * Success marker without payload; RecipeUIState keeps results separately in recipesModel.
 */
package de.ey.challenge.foodie.recipe.viewmodel

object SearchStateSuccess:SearchStateRecipe()
