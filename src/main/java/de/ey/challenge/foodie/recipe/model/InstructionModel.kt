/*
 * Holds one recipe instruction text with its order number and recipe id.
 */
package de.ey.challenge.foodie.recipe.model

data class InstructionModel(
    val id: String,
    val instruction: String,
    val order: Int,
    val recipeId: String
)
