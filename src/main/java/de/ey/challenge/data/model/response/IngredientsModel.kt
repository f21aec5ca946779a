/*
 * Links a recipe to one ingredient, with an integer quantity in that ingredient's unit.
 */
package de.ey.challenge.data.model.response

import kotlinx.serialization.Serializable

@Serializable
data class IngredientsModel(
    val id: String,
    val ingredient: IngredientModel,
    val ingredientId: String,
    val quantity: Int,
    val recipeId: String
)
