/*
 * A serializable id and title pair, each null when absent.
 */
package de.ey.challenge.foodie.recipe.model

import kotlinx.serialization.Serializable

@Serializable
data class FoodieRecipeListFilterConfigResponse(
    val id: String? = null,
    val title: String? = null,
)
