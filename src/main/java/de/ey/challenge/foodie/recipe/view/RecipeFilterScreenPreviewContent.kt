/*
 * Shows RecipeFilterScreen in the IDE preview, wrapped in OCTheme, using default-constructed
 * config and state and callbacks that do nothing.
 */
package de.ey.challenge.foodie.recipe.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import de.ey.challenge.foodie.recipe.model.FoodieSearchPluginConfig
import de.ey.challenge.foodie.recipe.viewmodel.RecipeFilterState
import de.ey.opencontract.base.theme.OCTheme

@Preview
@Composable
private fun PreviewRecipeFilterScreen() {
    OCTheme {
        // Whatever the default FoodieSearchPluginConfig and RecipeFilterState contain is what the
        // preview renders.
        RecipeFilterScreen(
            recipeFilterConfig = FoodieSearchPluginConfig(),
            filterState = RecipeFilterState(),
            updateFilterDietChip = {},
            updateFilterExcludedChip = {},
            updateFilterTimeChip = {},
            updateFilterComplexityChip = {},
            updateFilterCostChip = {},
            clearFilters = {},
            applyFilter = {},
            trackFilterAction = { _, _, _, _ -> },
        )
    }
}
