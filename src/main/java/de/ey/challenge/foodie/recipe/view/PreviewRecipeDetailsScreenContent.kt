/*
 * Renders RecipeDetailsParentScreen in the IDE preview, using previewUiConfig and a Success state
 * that wraps previewRecipeDetailsModel, with empty back and portion callbacks so taps change
 * nothing.
 */
package de.ey.challenge.foodie.recipe.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import de.ey.challenge.foodie.recipe.model.previewRecipeDetailsModel
import de.ey.challenge.foodie.recipe.model.previewUiConfig
import de.ey.challenge.foodie.recipe.viewmodel.RecipeDetailsState

@Preview
@Composable
fun PreviewRecipeDetailsScreen() {
    RecipeDetailsParentScreen(
        previewUiConfig,
        RecipeDetailsState.Success(
            previewRecipeDetailsModel,
        ),
        onBackPressed = {},
        incrementQuantity = {},
        decrementQuantity = {},
    )
}
