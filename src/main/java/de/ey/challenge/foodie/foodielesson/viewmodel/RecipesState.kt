/*
 * Models the recipe screen's states: loading, a loaded recipe list, or nothing to show.
 */
package de.ey.challenge.foodie.foodielesson.viewmodel

import de.ey.challenge.foodie.foodielesson.model.RecipeModel

sealed interface RecipesState {
    object Loading : RecipesState

    data class Success(val recipes: List<RecipeModel>) : RecipesState

    object EmptyLessonState : RecipesState
}
