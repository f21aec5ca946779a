/*
 * Holds one keyword string tied to a recipe by its id.
 */
package de.ey.challenge.foodie.recipe.model

data class KeywordModel(
    val id: String,
    val keyword: String,
    val recipeId: String
)
