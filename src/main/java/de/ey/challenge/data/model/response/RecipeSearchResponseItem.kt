/*
 * Models one recipe from a search response for kotlinx.serialization; each field is nullable and
 * defaults to null, so JSON with absent keys still decodes.
 */
package de.ey.challenge.data.model.response

import kotlinx.serialization.Serializable

/**
 * recipeYield is the only numeric field; times, cost and dates stay raw strings.
 */
@Serializable
data class RecipeSearchResponseItem(
    val createdAt: String? = null,
    val educationalLevel: String? = null,
    val estimatedCost: String? = null,
    val id: String? = null,
    val image: String? = null,
    val performTime: String? = null,
    val provider: String? = null,
    val recipeYield: Int? = null,
    val suitableForDiet: String? = null,
    val title: String? = null,
    val updatedAt: String? = null
)
