/*
 * Serializable group of filter configs under an optional key; absent fields default to an empty
 * list or null.
 */
package de.ey.challenge.foodie.recipe.model

import kotlinx.serialization.Serializable

@Serializable
data class FoodieRecipeListCategoryFilterConfigResponse(
    val filterList: List<FoodieRecipeListFilterConfigResponse> = listOf(),
    val key: String? = null,
)
