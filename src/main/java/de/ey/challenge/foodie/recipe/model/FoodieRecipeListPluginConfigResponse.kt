/*
 * Serializable wrapper whose optional recipe listing defaults to null, so input may omit it.
 */
package de.ey.challenge.foodie.recipe.model

import kotlinx.serialization.Serializable

@Serializable
data class FoodieRecipeListPluginConfigResponse (
    val recipeListing: FoodieRecipeListConfigResponse? = null
)
