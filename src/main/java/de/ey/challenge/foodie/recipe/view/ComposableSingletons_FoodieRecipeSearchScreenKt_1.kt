package de.ey.challenge.foodie.recipe.view

import androidx.compose.runtime.Composable
import de.ey.challenge.foodie.recipe.model.FoodieRecipeListParameterData
import de.ey.challenge.foodie.recipe.model.FoodieRecipeSearchParameterData
import de.ey.challenge.foodie.recipe.model.RecipeListModel
import de.ey.challenge.foodie.recipe.viewmodel.RecipeFilterState
import de.ey.challenge.foodie.recipe.viewmodel.RecipeUIState
import de.ey.challenge.foodie.recipe.viewmodel.SearchStateSuccess

// Search screen filled with sample recipes and callbacks that do nothing
internal val ComposableSingletons_FoodieRecipeSearchScreenKt_lambda_1: @Composable () -> Unit = {
    val config = FoodieRecipeSearchParameterData.defaultConfig
    val recipeItems = FoodieRecipeListParameterData.recipeList.recipeLists
    val list = RecipeListModel(recipeItems)
    val uiState = RecipeUIState(fetchRecipeState = SearchStateSuccess, recipesModel = list)
    val recipeFilterState = RecipeFilterState()
    foodieRecipeSearchScreen(
        ComposableSingletons_FoodieRecipeSearchScreenKt_lambda_1_1_1,
        config,
        uiState,
        recipeFilterState,
        ComposableSingletons_FoodieRecipeSearchScreenKt_lambda_1_1_2,
        ComposableSingletons_FoodieRecipeSearchScreenKt_lambda_1_1_3,
        ComposableSingletons_FoodieRecipeSearchScreenKt_lambda_1_1_4,
        ComposableSingletons_FoodieRecipeSearchScreenKt_lambda_1_1_5,
        ComposableSingletons_FoodieRecipeSearchScreenKt_lambda_1_1_6,
        ComposableSingletons_FoodieRecipeSearchScreenKt_lambda_1_1_7,
        ComposableSingletons_FoodieRecipeSearchScreenKt_lambda_1_1_8,
        ComposableSingletons_FoodieRecipeSearchScreenKt_lambda_1_1_9,
        ComposableSingletons_FoodieRecipeSearchScreenKt_lambda_1_1_10,
        ComposableSingletons_FoodieRecipeSearchScreenKt_lambda_1_1_11,
        ComposableSingletons_FoodieRecipeSearchScreenKt_lambda_1_1_12,
        ComposableSingletons_FoodieRecipeSearchScreenKt_lambda_1_1_13,
        ComposableSingletons_FoodieRecipeSearchScreenKt_lambda_1_1_14,
        ComposableSingletons_FoodieRecipeSearchScreenKt_lambda_1_1_15,
    )
}
