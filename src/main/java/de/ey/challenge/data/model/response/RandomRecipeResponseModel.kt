/*
 * Holds a serializable recipe summary; no property has a default, so kotlinx decoding fails when
 * any field is absent. Timestamps stay plain strings.
 */
package de.ey.challenge.data.model.response

import kotlinx.serialization.Serializable

@Serializable
data class RandomRecipeResponseModel(
    val createdAt: String,
    val educationalLevel: String,
    val estimatedCost: String,
    val id: String,
    val image: String,
    val performTime: String,
    val provider: String,
    val recipeYield: Int,
    val suitableForDiet: String,
    val title: String,
    val updatedAt: String
)
