package de.ey.challenge.foodie.recipe.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.challenge.data.repository.foodie.FoodieRepository
import de.ey.challenge.foodie.recipe.model.IngredientsModel
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for the Recipe Details screen.
 *
 * Fetches detailed information about a specific recipe by its ID using
 * [FoodieRepository.getRecipeDetails]. Ingredient display quantities are
 * pre-computed for all ingredients to avoid per-recomposition calculations.
 *
 * The recipe ID is received from the navigation back stack via [SavedStateHandle].
 *
 * Injected via Hilt; repository and analytics manager are provided by Hilt.
 */
@HiltViewModel
class RecipeDetailsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: FoodieRepository,
    analyticsManager: OCAnalyticsManager,
) : ViewModel() {

    /**
     * Plugin configuration for the recipe details screen, loaded on first access.
     */
    @Suppress("LazyLambda")
    val recipeDetailsPluginConfigData by
        lazy { repository.getRecipeDetailsPluginScreenUiConfig() }

    /**
     * Stays Loading until the details request in init completes.
     */
    val _state: MutableStateFlow<RecipeDetailsState> = MutableStateFlow(RecipeDetailsState.Loading)

    /**
     * The current recipe details screen state containing the recipe's details.
     */
    val state: StateFlow<RecipeDetailsState> = _state.asStateFlow()

    init {
        // A missing argument is not rejected; the request goes out with an empty id.
        val recipeId =
            savedStateHandle.get<String>("recipe_detail_arg") ?: ""
        // Tracked once per ViewModel instance, so a configuration change that keeps the ViewModel
        // does not track again.
        analyticsManager.trackEvent(
            event =
                AnalyticsEvents.AnalyticsTrackScreen(
                    screenName = "Challenge_FoodieSpecificRecipe",
                    plugin = "de.example.app.challenge",
                ),
        )
        viewModelScope.launch {
            // A null result maps to EmptyLessonState; there is no separate error state.
            val recipeDetails = repository.getRecipeDetails(recipeId)
            if (recipeDetails != null) {
                // Pre-compute display quantity for each ingredient once
                val ingredientsRecipeDetails =
                    recipeDetails.ingredients.map { ingredient ->
                        IngredientsModel.withDisplayQuantity(ingredient, ingredient.quantity)
                    }
                // Success is only created with a non-null recipe here, even though its field is
                // nullable.
                _state.value =
                    RecipeDetailsState.Success(
                        recipeDetails.copy(
                            ingredients = ingredientsRecipeDetails,
                        ),
                    )
            } else {
                _state.value =
                    RecipeDetailsState.EmptyLessonState
            }
        }
    }
}
