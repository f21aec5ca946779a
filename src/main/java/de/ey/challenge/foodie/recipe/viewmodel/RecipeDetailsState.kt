package de.ey.challenge.foodie.recipe.viewmodel

import de.ey.challenge.foodie.recipe.model.RecipeDetailsModel

/**
 * Represents the state of the recipe details screen.
 *
 * Used in ViewModels to expose different UI
 * states during data fetching and rendering.
 */
sealed interface RecipeDetailsState {
    /**
     * Data loading state.
     */
    object Loading : RecipeDetailsState

    /**
     * Successfully loaded data state.
     *
     * @param recipes The recipe's details
     */
    data class Success(
        val recipes: RecipeDetailsModel?,
    ) : RecipeDetailsState

    /**
     * Set when the repository returns no details for the requested id.
     */
    object EmptyLessonState : RecipeDetailsState
}
