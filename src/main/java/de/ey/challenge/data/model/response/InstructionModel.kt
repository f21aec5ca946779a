/*
 * Holds one serializable instruction step, tied to a recipe through recipeId.
 */
package de.ey.challenge.data.model.response

import kotlinx.serialization.Serializable

@Serializable
data class InstructionModel(
    val id: String,
    val instruction: String,
    val order: Int,
    val recipeId: String
)
