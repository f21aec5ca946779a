/*
 * Ingredient record whose six fields, timestamps included, are required non-null strings.
 */
package de.ey.challenge.foodie.recipe.model

data class IngredientModel(
    val createdAt: String,
    val id: String,
    val provider: String,
    val title: String,
    val unit: String,
    val updatedAt: String
)
