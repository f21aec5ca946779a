/*
 * Holds a serializable filter configuration in which every property is nullable and defaults to
 * null, so a decoded payload may leave out any key and the matching field stays null.
 */
package de.ey.challenge.foodie.recipe.model

import kotlinx.serialization.Serializable

/**
 * The five category slots share one type but are separate properties rather than a list, so adding
 * a sixth slot means adding a property here.
 */
@Serializable
data class FoodieRecipeListFilterConfigurationResponse(
    val categoryFilter1: FoodieRecipeListCategoryFilterConfigResponse? = null,
    val categoryFilter2: FoodieRecipeListCategoryFilterConfigResponse? = null,
    val categoryFilter3: FoodieRecipeListCategoryFilterConfigResponse? = null,
    val categoryFilter4: FoodieRecipeListCategoryFilterConfigResponse? = null,
    val categoryFilter5: FoodieRecipeListCategoryFilterConfigResponse? = null,
    val filterHeadingMoreFilters: String? = null,
    val filterHeadingPreferences: String? = null,
    val filterPreferencesDescription: String? = null,
    val filterResetButton: String? = null,
    val filterSearchButton: String? = null,
    val filterSubHeadingComplexity: String? = null,
    val filterSubHeadingCost: String? = null,
    val filterSubHeadingDiet: String? = null,
    val filterSubHeadingDuration: String? = null,
    val filterSubHeadingExcludedNutrients: String? = null,
    val filterTitle: String? = null
)
