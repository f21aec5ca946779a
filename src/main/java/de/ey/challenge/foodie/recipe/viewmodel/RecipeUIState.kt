/*
 * Recipe search screen state. It starts as SearchStateLoading with an empty query and a default
 * RecipeListModel.
 */
package de.ey.challenge.foodie.recipe.viewmodel

import de.ey.challenge.foodie.recipe.model.RecipeListModel

data class RecipeUIState(
    val fetchRecipeState: SearchStateRecipe = SearchStateLoading,
    val recipesModel: RecipeListModel = RecipeListModel(),
    val searchText: String = ""
)
