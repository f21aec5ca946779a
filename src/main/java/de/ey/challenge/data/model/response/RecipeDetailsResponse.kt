/*
 * Carries one recipe's full details, decoded with kotlinx.serialization from a JSON response body.
 */
package de.ey.challenge.data.model.response

import kotlinx.serialization.Serializable

/**
 * No property is nullable or has a default, so decoding fails if any key is missing or null.
 */
@Serializable
data class RecipeDetailsResponse(
    val createdAt: String,
    val educationalLevel: String,
    val estimatedCost: String,
    val id: String,
    val image: String,
    val ingredients: List<IngredientsModel>,
    val instructions: List<InstructionModel>,
    val keywords: List<KeywordModel>,
    val performTime: String,
    val provider: String,
    val recipeYield: Int,
    val suitableForDiet: String,
    val title: String,
    val updatedAt: String
)
