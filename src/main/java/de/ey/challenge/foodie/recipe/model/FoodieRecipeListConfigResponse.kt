/*
 * Holds the display strings and filter settings for a recipe list screen, decoded with
 * kotlinx.serialization; each string defaults to null when its key is absent.
 */
package de.ey.challenge.foodie.recipe.model

import kotlinx.serialization.Serializable

/**
 * The filter configuration alone has no default, so input lacking that key fails to decode, though
 * an explicit null is accepted.
 */
@Serializable
data class FoodieRecipeListConfigResponse(
    val challengesFoodRecipeErrorStateButtonTitle: String? = null,
    val challengesFoodRecipeErrorStateDescription: String? = null,
    val challengesFoodRecipeErrorStateTitle: String? = null,
    val challengesFoodRecipeFilterConfiguration: FoodieRecipeListFilterConfigurationResponse?,
    val challengesFoodRecipeSearchExample: String? = null,
    val challengesFoodRecipeSearchFabResults: String? = null,
    val challengesFoodRecipeSearchInputFieldDefault: String? = null,
    val challengesFoodRecipeSearchMoreResultsButton: String? = null,
    val challengesFoodRecipeSearchMoreResultsHint: String? = null,
    val challengesFoodRecipeSearchSubTitle: String? = null,
    val challengesFoodRecipeSearchTitle: String? = null,
    val challengesFoodRecipeSearchMinUnit: String? = null,
)
