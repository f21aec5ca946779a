package de.ey.challenge.foodie.recipe.view

import androidx.compose.runtime.Composable
import de.ey.challenge.foodie.recipe.model.FoodieRecipeSearchParameterData
import de.ey.challenge.foodie.recipe.viewmodel.RecipeFilterState

// Filter screen with all chip categories of the default config and callbacks that do nothing
internal val ComposableSingletons_RecipeFilterScreenKt_lambda_1: @Composable () -> Unit = {
    val config = FoodieRecipeSearchParameterData.defaultConfig
    RecipeFilterScreen(
        config,
        RecipeFilterState(
            dietChips = config.recipeSearchFilterDietCategory,
            excludedNutritionChips = config.recipeSearchFilterExcludedNutrientsCategory,
            timeChips = config.recipeSearchFilterTimeCategory,
            complexityChips = config.recipeSearchFilterComplexityCategory,
            costChips = config.recipeSearchFilterCostCategory
        ),
        ComposableSingletons_RecipeFilterScreenKt_lambda_1_1_1,
        ComposableSingletons_RecipeFilterScreenKt_lambda_1_1_2,
        ComposableSingletons_RecipeFilterScreenKt_lambda_1_1_3,
        ComposableSingletons_RecipeFilterScreenKt_lambda_1_1_4,
        ComposableSingletons_RecipeFilterScreenKt_lambda_1_1_5,
        ComposableSingletons_RecipeFilterScreenKt_lambda_1_1_6,
        ComposableSingletons_RecipeFilterScreenKt_lambda_1_1_7,
        ComposableSingletons_RecipeFilterScreenKt_lambda_1_1_8,
    )
}
