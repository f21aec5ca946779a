/*
 * Holds one serializable keyword, tied to a recipe through recipeId.
 */
package de.ey.challenge.data.model.response

import kotlinx.serialization.Serializable

@Serializable
data class KeywordModel(
    val id: String,
    val keyword: String,
    val recipeId: String
)
